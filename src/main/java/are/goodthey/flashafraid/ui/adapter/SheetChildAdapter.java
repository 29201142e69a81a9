/*
 * Binds each list entry to a numbered badge in tv_nu, showing its adapter position plus one. The
 * badge's background and text color depend on two things: whether DayNightHelper reports day mode,
 * and whether the entry's source data carries a non-empty select value. LoadMoreModule lets the
 * list append further pages to the same adapter.
 */
package are.goodthey.flashafraid.ui.adapter;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SheetChildAdapter extends BaseQuickAdapter<DailyBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    private boolean isParse;

    public SheetChildAdapter(List<DailyBean.ListBean> data, boolean isParse) {
        super(R.layout.sheet_chlid_item, data);    //定义item的模板，data是列表数据
        this.isParse = isParse;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean.ListBean item) {  //绑定数据
        // A new helper is built on every bind, so a theme change shows up the next time a row is
        // rebound.
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        DailyBean.ListBean.SourceDataBean sourceData = item.getSource_data();

        // Adds one to the absolute position so the first row reads 1, then appends an empty string
        // to turn the number into a String.
        helper.setText(R.id.tv_nu, helper.getAbsoluteAdapterPosition() + 1 + "");
        if (dayNightHelper.isDay()) {
            // Null and empty both count as not selected; any other string, even a space, gets the
            // purple selected style.
            if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                helper.setBackgroundResource(R.id.tv_nu, R.drawable.sheet_round_white);
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_33));
            } else {
                helper.setBackgroundResource(R.id.tv_nu,R.drawable.purple_round);
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
            }
        } else {
            if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                helper.setBackgroundResource(R.id.tv_nu, R.drawable.sheet_black_round_gray);
            } else {
                helper.setBackgroundResource(R.id.tv_nu,R.drawable.purple_round);
            }
            // At night the text is white in both states, so only the background shows the
            // selection.
            helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
        }

    }
}
