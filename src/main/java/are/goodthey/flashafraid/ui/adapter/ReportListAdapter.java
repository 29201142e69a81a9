/*
 * Binds each report list row to two text lines: line_one goes into tv_exam_type_text and line_two
 * into tv_line_two. Load-more support comes from LoadMoreModule.
 */
package are.goodthey.flashafraid.ui.adapter;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.ReportListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public ReportListAdapter(List<ReportListBean.ListBean> data) {
        super(R.layout.report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.ListBean item) {
        helper.setText(R.id.tv_exam_type_text, item.getLine_one())
                .setText(R.id.tv_line_two, item.getLine_two());
    }
}
