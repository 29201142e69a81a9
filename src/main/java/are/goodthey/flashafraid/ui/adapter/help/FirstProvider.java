/*
 * Draws the question rows of a node-based help list and toggles their answers. A click calls
 * expandOrCollapse with payload 110, and the adapter then calls the payload form of convert, which
 * animates the arrow. A full bind instead sets the arrow angle at once. Both paths go through
 * setArrowSpin, which also shows or hides layout_view from the node's expanded state. Answer rows
 * come from SecondProvider under another view type.
 */
package are.goodthey.flashafraid.ui.adapter.help;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.FirstNode;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        FirstNode entity = (FirstNode) item;
        // Questions are numbered 1-based among the questions before this one, so expanded answers
        // don't count, e.g. the first question shows "Q1".
        int position = 0;
        // Scans every node above this row, so the cost grows with the position; an adapter
        // position of -1 would make subList throw.
        for (BaseNode node : getAdapter().getData().subList(0, helper.getAdapterPosition())) {
            if (node instanceof FirstNode) position++;
        }

        helper.setText(R.id.problem,entity.getTitle());
        helper.setText(R.id.tv_nu,"Q"+(position+1));

        // The same arrow image is set on each full bind, and setArrowSpin then turns it to 180
        // degrees when the node is expanded.
        helper.setImageResource(R.id.iv_arrow, R.drawable.arrow_down);
        setArrowSpin(helper, item, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        for (Object payload : payloads) {
            // Only the 110 payload sent by onClick animates the arrow; any other payload leaves
            // the row as it is.
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, item, true);
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        FirstNode entity = (FirstNode) data;
        ImageView view = helper.getView(R.id.iv_arrow);
        if (entity.isExpanded()) {
            // setGone(false) shows layout_view while expanded, and setGone(true) below hides it
            // when collapsed.
            helper.setGone(R.id.layout_view,false);
            if (isAnimate) {
                // Animates to an absolute 180 degrees over 200 ms, so fast repeated clicks never
                // turn it past that angle; the non-animated branch jumps straight to the final
                // angle for freshly bound rows.
                ViewCompat.animate(view)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            } else {
                view.setRotation(180f);
            }
        } else {
            helper.setGone(R.id.layout_view,true);
            if (isAnimate) {
                ViewCompat.animate(view)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                view.setRotation(0f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode item,int position) {
        // The two true flags ask the adapter to animate and to notify; 110 is the payload matched
        // in the payload form of convert.
        getAdapter().expandOrCollapse(position,true,true,110);
    }

    @Override
    public int getItemViewType() {
        // Type 1 marks question rows; SecondProvider uses 2 for answers.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_help;
    }
}
