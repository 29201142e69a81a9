/*
 * Draws the answer rows under a help question by writing the node's title into the answer text. It
 * overrides no click handler, so only question rows toggle expansion.
 */
package are.goodthey.flashafraid.ui.adapter.help;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.SecondNode;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SecondProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        SecondNode entity = (SecondNode) item;

        helper.setText(R.id.answer,entity.getTitle());
    }

    @Override
    public int getItemViewType() {
        // Type 2 keeps answer rows apart from FirstProvider's type 1 questions.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.help_text;
    }
}
