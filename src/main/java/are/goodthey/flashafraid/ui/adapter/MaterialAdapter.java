/*
 * Binds each material to the material_item layout: name, view count and description as text, a
 * people section hidden when isVisible is false, and its image loaded by Glide to fit inside the
 * view without cropping.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.widget.ImageView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.MaterialBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<MaterialBean.ListBean, BaseViewHolder> {
    public MaterialAdapter(List<MaterialBean.ListBean> data) {
        super(R.layout.material_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_view_times, item.getView_times())
                .setText(R.id.tv_description, item.getDescription())
                .setGone(R.id.layout_people, !item.isVisible());
       // centerInside only scales images down, so a small image is not enlarged.
       RequestOptions options  = new RequestOptions()
                .centerInside();
        Glide.with(getContext())
                .load(item.getImage())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
