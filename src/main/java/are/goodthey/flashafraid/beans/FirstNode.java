/*
 * Expandable parent node for BaseRecyclerViewAdapterHelper's node tree. It keeps a question
 * string, returned as its title, and the list of child nodes the adapter shows beneath it.
 */
package are.goodthey.flashafraid.beans;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String question;

    public FirstNode(List<BaseNode> childNode, String question) {
        this.childNode = childNode;
        this.question = question;
        // Starts collapsed, so the children stay hidden until the node is expanded.
        setExpanded(false);
    }

    public String getTitle() {
        return question;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
