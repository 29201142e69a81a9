/*
 * Shows a two-level list in which each node is drawn by the provider registered for its item type:
 * FirstNode as type 1, SecondNode as type 2.
 */
package are.goodthey.flashafraid.ui.adapter.help;

import are.goodthey.flashafraid.beans.FirstNode;
import are.goodthey.flashafraid.beans.SecondNode;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Help list: question rows (FirstProvider, type 1) with their answers (SecondProvider, type 2).
 */
public class HelpAdapter extends BaseNodeAdapter {

    public HelpAdapter() {
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof SecondNode) {
            return 2;
        }
        // Any other node type gets -1, which neither provider registered here handles.
        return -1;
    }
}
