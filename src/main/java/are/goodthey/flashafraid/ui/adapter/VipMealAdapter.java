/*
 * Shows one image per VIP plan, chosen only from the plan's level.
 */
package are.goodthey.flashafraid.ui.adapter;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.VipBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipMealAdapter extends BaseQuickAdapter<VipBean.ListBean, BaseViewHolder> {

    public VipMealAdapter(List<VipBean.ListBean> data) {
        super(R.layout.vip_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.ListBean item) {
        // Only level 1 maps to vip_image1; every other level, including 0 or a negative value,
        // shows vip_image2.
        helper.setImageResource(R.id.iv_image,item.getLevel() == 1 ?R.drawable.vip_image1:R.drawable.vip_image2);
    }
}
