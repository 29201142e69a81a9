/*
 * Draws the answer-card cells of a report. Each cell shows its one-based position and is styled by
 * the card's result value and by day or night mode. Taps on the cell's ShadowLayout reach the base
 * adapter's child click listener, and load-more support comes from LoadMoreModule.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.graphics.Color;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.ReportDetails;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportDetailsSheetAdapter extends BaseQuickAdapter<ReportDetails.InfoBean.CardBean, BaseViewHolder> implements LoadMoreModule {
    public ReportDetailsSheetAdapter(List<ReportDetails.InfoBean.CardBean> data) {
        super(R.layout.report_sheet_round_item, data);
        addChildClickViewIds(R.id.shadowLayoutIntent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetails.InfoBean.CardBean item) {
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        ShadowLayout shadowLayout = helper.getView(R.id.shadowLayoutIntent);
        // The number comes from the absolute adapter position, so the cell at position 0 reads "1"
        // whatever the card data holds.
        helper.setText(R.id.tv_nu, "" + (helper.getAbsoluteAdapterPosition() + 1));
        // Results 1 and 2 each get their own background, shadow and number colour, and any other
        // result gets a third style.
        if (dayNightHelper.isDay()) {
            if (item.getResult() == 1) {
                shadowLayout.setLayoutBackground(Color.parseColor("#DDFBFF"));
                shadowLayout.setShadowColor(Color.parseColor("#5264cad8"));
                helper.setTextColor(R.id.tv_nu, Color.parseColor("#56C2D0"));
            } else if (item.getResult() == 2) {
                shadowLayout.setLayoutBackground(Color.parseColor("#FFEDED"));
                shadowLayout.setShadowColor(Color.parseColor("#42fa605e"));
                helper.setTextColor(R.id.tv_nu, Color.parseColor("#FF5A5A"));
            } else {
                shadowLayout.setLayoutBackground(Color.parseColor("#F5F6FA"));
                shadowLayout.setShadowColor(Color.parseColor("#F5F6FA"));
                helper.setTextColor(R.id.tv_nu, Color.parseColor("#BFBFBF"));
            }
        } else {
            // At night the shadow colour has zero alpha for every result and the number is always
            // white. Only the background follows the result.
            if (item.getResult() == 1) {
                shadowLayout.setLayoutBackground(Color.parseColor("#47848C"));
                shadowLayout.setShadowColor(Color.parseColor("#00000000"));
            } else if (item.getResult() == 2) {
                shadowLayout.setLayoutBackground(Color.parseColor("#B24241"));
                shadowLayout.setShadowColor(Color.parseColor("#00000000"));
            } else {
                shadowLayout.setLayoutBackground(Color.parseColor("#505050"));
                shadowLayout.setShadowColor(Color.parseColor("#00000000"));
            }
            helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
        }
    }
}
