/*
 * Renders each subject as a tag whose icon, text color and background all follow the item's
 * isSelect flag. Toggling that flag and rebinding the row flips all three together.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.content.res.Resources;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.SubjectListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SubjectListBean, BaseViewHolder> {

    public SubjectAdapter(List<SubjectListBean> data) {
        super(R.layout.subject_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectListBean item) {
        Resources resources = getContext().getResources();

        // Chained setters on the holder: selected items get the delete icon, color_857fff text and
        // the select background, while unselected items get the add icon, color_33 text and the
        // plain background.
        helper.setText(R.id.tv_subject,item.getName())
                .setImageResource(R.id.iv_add_delete,item.isSelect() ?R.drawable.iv_subject_delete:R.drawable.iv_subject_add)
                .setTextColor(R.id.tv_subject,resources.getColor(item.isSelect() ?R.color.color_857fff:R.color.color_33))
                .setBackgroundResource(R.id.layout_bg,item.isSelect() ?R.drawable.subject_text_select_bg:R.drawable.subject_text_bg);
    }
}
