/*
 * Connects ParsExamActivity's fields to the views in its layout by resource id, and sends clicks
 * on eight of those views to the activity's single onViewClicked handler. A view that is only read
 * gets one typed lookup. A view that also takes clicks is found first, cast into the field, and
 * kept in a private field of its own. unbind undoes both parts: it clears the activity's fields,
 * then uses the private references to detach each listener. All lookups run once in the
 * constructor, so the layout must already be set on the activity by then.
 */
package are.goodthey.flashafraid.ui.activity.exam.parse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds ParsExamActivity's views and click handlers. unbind() clears the fields and detaches the
 * listeners; a second call throws.
 */
public class ParsExamActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null as the sign that it already ran.
   */
  private ParsExamActivity target;

  /**
   * These private references to the clickable views are held apart from the activity's fields,
   * because unbind nulls those fields first and still needs the views to remove their listeners.
   */
  private View layoutSheetView;

  private View tvAaView;

  private View tv_AAView;

  private View layoutCollectView;

  private View layoutErrorView;

  private View layoutSetBgView;

  private View ivBackView;

  private View ivSetView;

  public ParsExamActivity_ViewBinding(ParsExamActivity target) {
    // Searches from the window's decor view, which contains everything set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ParsExamActivity_ViewBinding(final ParsExamActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.mSwitchCompat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.ivSheet = Utils.findRequiredViewAsType(source, R.id.iv_sheet, "field 'ivSheet'", ImageView.class);
    target.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_sheet, "field 'tvSheet'", TextView.class);
    // findRequiredView returns the untyped View so it can be both cast into the field and given a
    // listener; its description names the field and the handler for the error thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.layout_sheet, "field 'layoutSheet' and method 'onViewClicked'");
    // castView takes the View already found, so the untyped reference stays available for the
    // listener below.
    target.layoutSheet = Utils.castView(view, R.id.layout_sheet, "field 'layoutSheet'", LinearLayout.class);
    layoutSheetView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a posted
    // re-enable, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views share this handler, and the activity receives the clicked view
        // to tell them apart.
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'tvAa' and method 'onViewClicked'");
    target.tvAa = Utils.castView(view, R.id.tv_a, "field 'tvAa'", TextView.class);
    tvAaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // R.id.tv_A and R.id.tv_a are separate resources because ids are case-sensitive, and each
    // fills a different field.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tv_AA' and method 'onViewClicked'");
    target.tv_AA = Utils.castView(view, R.id.tv_A, "field 'tv_AA'", TextView.class);
    tv_AAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutAa = Utils.findRequiredViewAsType(source, R.id.layout_Aa, "field 'layoutAa'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_Mode, "field 'ivMode'", ImageView.class);
    target.layoutDayModel = Utils.findRequiredViewAsType(source, R.id.layout_day_model, "field 'layoutDayModel'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_Error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_Error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_Error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_bg, "field 'layoutSetBg' and method 'onViewClicked'");
    target.layoutSetBg = Utils.castView(view, R.id.layout_set_bg, "field 'layoutSetBg'", RelativeLayout.class);
    layoutSetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.cardSet = Utils.findRequiredViewAsType(source, R.id.card_set, "field 'cardSet'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View, with no class check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.layoutSet = Utils.findRequiredViewAsType(source, R.id.layout_set, "field 'layoutSet'", CardView.class);
  }

  @Override
  public void unbind() {
    ParsExamActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields leaves the activity holding no views after unbind.
    target.tvTitle = null;
    target.mSwitchCompat = null;
    target.ivSheet = null;
    target.tvSheet = null;
    target.layoutSheet = null;
    target.mViewPager = null;
    target.tvAa = null;
    target.tv_AA = null;
    target.layoutAa = null;
    target.ivStatus = null;
    target.tvCollect = null;
    target.layoutCollect = null;
    target.ivMode = null;
    target.layoutDayModel = null;
    target.toolbar = null;
    target.layoutTitle = null;
    target.tvPageNum = null;
    target.tvPageSize = null;
    target.ivError = null;
    target.tvError = null;
    target.layoutError = null;
    target.layoutSetBg = null;
    target.mAppBarLayout = null;
    target.cardSet = null;
    target.ivBack = null;
    target.ivSet = null;
    target.view = null;
    target.ivCollect = null;
    target.layoutSet = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // referring to the activity; the private reference is then dropped as well.
    layoutSheetView.setOnClickListener(null);
    layoutSheetView = null;
    tvAaView.setOnClickListener(null);
    tvAaView = null;
    tv_AAView.setOnClickListener(null);
    tv_AAView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    layoutSetBgView.setOnClickListener(null);
    layoutSetBgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
  }
}
