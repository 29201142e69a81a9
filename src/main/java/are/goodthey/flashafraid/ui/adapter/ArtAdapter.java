/*
 * Binds each ArtBean.ListBean into an art_item row: its creation time and title go into text
 * views, and Glide loads its image value into iv_image. BaseQuickAdapter handles view recycling
 * and calls convert once for each row it binds.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.widget.ImageView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.ArtBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ArtAdapter extends BaseQuickAdapter<ArtBean.ListBean, BaseViewHolder> {

    public ArtAdapter(List<ArtBean.ListBean> data) {
        super(R.layout.art_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtBean.ListBean item) {
        helper.setText(R.id.tv_create_time, item.getCreate_time())
                .setText(R.id.tv_title, item.getTitle());
        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_image));
    }
}
