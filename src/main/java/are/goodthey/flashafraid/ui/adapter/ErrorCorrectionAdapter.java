/*
 * Binds each ErrorCorrectionBean into a row with its text and a check image whose selected state
 * mirrors the bean's isSelect flag, with paging support from LoadMoreModule.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.widget.ImageView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.ErrorCorrectionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ErrorCorrectionAdapter extends BaseQuickAdapter<ErrorCorrectionBean, BaseViewHolder> implements LoadMoreModule {

    public ErrorCorrectionAdapter(List<ErrorCorrectionBean> data) {
        super(R.layout.error_correction_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorCorrectionBean item) {
        helper.setText(R.id.tv_str, item.getStr());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The selected state is set on every bind, so a recycled row shows the current item's flag
        // rather than an earlier item's.
        ivCheck.setSelected(item.isSelect());
    }
}
