/*
 * Renders each subject type as a text chip whose color and background follow its isSelect flag. It
 * uses the same styling as SubjectAdapter but has no add or delete icon.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.content.res.Resources;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.SubjectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubjectTypeAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {

    public SubjectTypeAdapter(List<SubjectBean> data) {
        super(R.layout.subject_text_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {
        Resources resources = getContext().getResources();

        helper.setText(R.id.tv_subject,item.getName());
        // Selected chips use color_857fff and the select background; otherwise they fall back to
        // color_33 and the plain background.
        helper.setTextColor(R.id.tv_subject,resources.getColor(item.isSelect() ?R.color.color_857fff:R.color.color_33));
        helper.setBackgroundResource(R.id.layout_bg,item.isSelect() ?R.drawable.subject_text_select_bg:R.drawable.subject_text_bg);

    }
}
