/*
 * Fills each message row of the msg_item layout with its last push time, title and description,
 * with no other logic.
 */
package are.goodthey.flashafraid.ui.adapter;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.MsgBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> {
    public MsgAdapter(List<MsgBean.ListBean> list) {
        super(R.layout.msg_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.ListBean item) {
        // Values are passed through as given, so the time appears in whatever format the bean
        // holds.
        helper.setText(R.id.tv_last_push_time, item.getLast_push_time())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_description, item.getDescription());
    }
}
