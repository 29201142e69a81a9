/*
 * Leaf tree node holding an answer string, which getTitle returns.
 */
package are.goodthey.flashafraid.beans;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Leaf node under a FirstNode. The answer text is the title.
 */
public class SecondNode extends BaseNode {

    private String answer;

    public SecondNode(String answer) {
        this.answer = answer;
    }

    public String getTitle() {
        return answer;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null means this node has no children to expand.
        return null;
    }
}
