/*
 * Connects MaterialInfoActivity's view fields to their views by id and routes taps on the back,
 * VIP and "more" views to onViewClicked. The one-argument constructor looks views up in the
 * activity's window decor view and hands off to the two-argument one. Each lookup throws, naming
 * the field, if the view is missing or has the wrong type. unbind clears the fields and listeners
 * and may run only once.
 */
package are.goodthey.flashafraid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaterialInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null value is what makes a second unbind throw.
   */
  private MaterialInfoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fields are
   * nulled.
   */
  private View ivBackClickable;
  private View ivVipBgClickable;
  private View layoutMoreClickable;

  public MaterialInfoActivity_ViewBinding(MaterialInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialInfoActivity_ViewBinding(final MaterialInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCouponLevel3Price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_level3_price, "field 'tvCouponLevel3Price'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_selling_price, "field 'tvSellingPrice'", TextView.class);
    // A single lookup serves both the field and the click listener, so the two always refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onViewClicked'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    layoutMoreClickable = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so for example a
    // quick double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_bg, "field 'ivVipBg' and method 'onViewClicked'");
    target.ivVipBg = Utils.castView(view, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    ivVipBgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    // iv_back has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are cleared, so a second call fails right away.
    this.target = null;

    target.mTitle = null;
    target.toolbar = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvCouponLevel3Price = null;
    target.tvSellingPrice = null;
    target.layoutMore = null;
    target.mRecyclerView = null;
    target.ivVipBg = null;
    target.tvContent = null;
    target.cardLayout = null;
    target.layoutPrice = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // classes.
    layoutMoreClickable.setOnClickListener(null);
    layoutMoreClickable = null;
    ivVipBgClickable.setOnClickListener(null);
    ivVipBgClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
  }
}
