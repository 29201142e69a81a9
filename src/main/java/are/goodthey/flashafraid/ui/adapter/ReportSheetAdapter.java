/*
 * Draws an answer-sheet grid over DailyBean.ListBean items. Each cell is numbered by its one-based
 * adapter position and coloured by whether its source_data has any entries in isSelect. The
 * isParse flag, fixed at construction, chooses between two palettes, and DayNightHelper picks the
 * day or night variant within each. Cell taps reach the base adapter's child click listener
 * through shadowLayoutIntent.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportSheetAdapter extends BaseQuickAdapter<DailyBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set once in the constructor, this flag chooses the review palette over the answering one.
     */
    private boolean isParse;

    public ReportSheetAdapter(List<DailyBean.ListBean> data, boolean isParse) {
        super(R.layout.report_sheet_round_item, data);
        this.isParse = isParse;
        addChildClickViewIds(R.id.shadowLayoutIntent);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean.ListBean item) {
        DailyBean.ListBean.SourceDataBean sourceData = item.getSource_data();
        Resources resources = getContext().getResources();
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        ShadowLayout shadowLayout = helper.getView(R.id.shadowLayoutIntent);
        // The number comes from the absolute adapter position, so position 0 shows "1".
        helper.setText(R.id.tv_nu, "" + (helper.getAbsoluteAdapterPosition() + 1));
        // In review mode, a null or empty isSelect gets the first style and any entry gets the
        // second. The night variant sets a zero-alpha shadow and white numbers for both.
        if (isParse) {
            if (dayNightHelper.isDay()) {
                // Null and empty lists are treated alike, so an item whose isSelect was never
                // filled counts as having no entries.
                if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                    shadowLayout.setLayoutBackground(Color.parseColor("#DDFBFF"));
                    shadowLayout.setShadowColor(Color.parseColor("#5264cad8"));
                    helper.setTextColor(R.id.tv_nu, Color.parseColor("#56C2D0"));
                } else {
                    shadowLayout.setLayoutBackground(Color.parseColor("#FFEDED"));
                    shadowLayout.setShadowColor(Color.parseColor("#42fa605e"));
                    helper.setTextColor(R.id.tv_nu, Color.parseColor("#FF5A5A"));
                }
            } else {
                if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                    shadowLayout.setLayoutBackground(Color.parseColor("#47848C"));
                } else {
                    shadowLayout.setLayoutBackground(Color.parseColor("#B24241"));
                }
                shadowLayout.setShadowColor(Color.parseColor("#00000000"));
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
            }
        } else {
            // Outside review mode, a cell with entries gets color_7262FF by both day and night. A
            // cell without entries gets color_f5f6fa by day or color_3b3b3b by night. This branch
            // never sets the shadow colour, so the ShadowLayout keeps whatever shadow colour it
            // last had.
            if (dayNightHelper.isDay()) {
                if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                    shadowLayout.setLayoutBackground(resources.getColor(R.color.color_f5f6fa));
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_33));
                } else {
                    shadowLayout.setLayoutBackground(resources.getColor(R.color.color_7262FF));
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
                }
            } else {
                if (sourceData.getIsSelect() == null || sourceData.getIsSelect().isEmpty()) {
                    shadowLayout.setLayoutBackground(resources.getColor(R.color.color_3b3b3b));
                } else {
                    shadowLayout.setLayoutBackground(resources.getColor(R.color.color_7262FF));
                }
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
            }
        }
    }
}
