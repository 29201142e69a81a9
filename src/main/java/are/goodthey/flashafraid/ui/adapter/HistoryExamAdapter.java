/*
 * Binds each past exam row to the history_exam_item layout: its title, its join count followed by
 * a fixed suffix, and a history marker shown only when isHave is true. Load-more paging comes
 * through LoadMoreModule.
 */
package are.goodthey.flashafraid.ui.adapter;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.HistoryExamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HistoryExamAdapter extends BaseQuickAdapter<HistoryExamBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public HistoryExamAdapter(List<HistoryExamBean.ListBean> list) {
        super(R.layout.history_exam_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryExamBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_join_times, item.getJoin_times() + "人参考")
                .setGone(R.id.tv_history, !item.isHave());
    }
}
