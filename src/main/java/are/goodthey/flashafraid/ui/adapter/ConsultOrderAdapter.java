/*
 * Binds order rows, with paging support from LoadMoreModule, showing the name, order number,
 * update time, amount, an optional refund-denial reason and a status label chosen from
 * refund_status. The refund button is a registered child-click view. It is shown only while
 * refund_status is 0 and the order's time span has not passed 48 hours.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.text.TextUtils;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.ConsultOrderBean;
import are.goodthey.flashafraid.utils.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ConsultOrderAdapter extends BaseQuickAdapter<ConsultOrderBean, BaseViewHolder> implements LoadMoreModule {


    public ConsultOrderAdapter(List<ConsultOrderBean> data) {
        super(R.layout.consult_order_item, data);
        // Registering super_refund lets the adapter's child-click listener receive taps on the
        // refund button.
        addChildClickViewIds(R.id.super_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultOrderBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_order_sn, item.getOrder_sn())
                .setText(R.id.tv_updatetime, item.getUpdatetime())
                .setText(R.id.tv_amount, item.getAmount())
                .setGone(R.id.tv_refund_denial_reason, TextUtils.isEmpty(item.getRefund_denial_reason()))
                .setText(R.id.tv_refund_denial_reason, item.getRefund_denial_reason());

        // created_time is treated as seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds, e.g. 1,500 seconds becomes 1,500,000 ms.
        long createTime = item.getCreated_time() * 1000L;
        // The unit argument 3600 * 1000 is one hour in milliseconds, so isOver turns true once the
        // span exceeds 48 of those units.
        boolean isOver = TimeUtils.getTimeSpan(TimeUtils.getNowMills(), createTime, 3600 * 1000) > 48;

        helper.setGone(R.id.super_refund, isOver || item.getRefund_status() != 0);
        switch (item.getRefund_status()) {
            case 0:
                helper.setText(R.id.tv_status, "交易成功");
                break;
            case 1:
                helper.setText(R.id.tv_status, "退款审核中");
                break;
            case 99:
            helper.setText(R.id.tv_status, "退款完成");
                break;
            case 98:
                helper.setText(R.id.tv_status, "退款失败");
                break;

        }

    }
}
