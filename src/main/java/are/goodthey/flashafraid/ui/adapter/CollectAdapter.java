/*
 * Binds each DailyBean.ListBean into a collect_item row, showing its source data's content
 * rendered from HTML alongside its creation time.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.text.Html;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<DailyBean.ListBean, BaseViewHolder> {

    public CollectAdapter(List<DailyBean.ListBean> data) {
        super(R.layout.collect_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean.ListBean item) {
        // The content is parsed as HTML markup, so its tags become text styling instead of being
        // shown literally.
        helper.setText(R.id.tv_content, Html.fromHtml(item.getSource_data().getContent()))
                .setText(R.id.tv_createtime, item.getCreate_time());
    }
}
