/*
 * Binds each consult order row: name, pay time, amount, order number and product image, plus a
 * refund button and a status line derived from the refund fields. Taps on super_refund reach the
 * base adapter's child click listener.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.OrderBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter(List<OrderBean> data) {
        super(R.layout.consult_order_item, data);
        addChildClickViewIds(R.id.super_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_name, item.getProduct_name())
                .setText(R.id.tv_updatetime, item.getPay_time())
                .setText(R.id.tv_amount, item.getAmount())
                .setGone(R.id.super_refund, item.getSupport_refund() == 0 || item.getRefund_status() == 0 || item.getRefund_status() == 1)
                .setText(R.id.tv_order_sn, item.getOrder_sn_self())
                .setGone(R.id.tv_refund_denial_reason, TextUtils.isEmpty(item.getDenial_reason()))
                .setText(R.id.super_refund, item.getRefund_times() == 0 ? "申请退款" : "再次申请")
                .setText(R.id.tv_refund_denial_reason, item.getDenial_reason());
        Glide.with(getContext()).load(item.getProduct_image()).into((ImageView) helper.getView(R.id.iv_image));
        // Statuses -1 through 2 each set their own text. Any other value leaves tv_status as it
        // was from the row's previous bind.
        switch (item.getRefund_status()) {
            case -1:
                helper.setText(R.id.tv_status, "交易成功");
                break;
            case 0:
                helper.setText(R.id.tv_status, "退款审核中");
                break;
            case 1:
                helper.setText(R.id.tv_status, "退款完成");
                break;
            case 2:
                helper.setText(R.id.tv_status, "退款失败");
                break;
        }
    }
}
