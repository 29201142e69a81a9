/*
 * Wires EmptyActivity's fields to views in its layout by resource id, and sends clicks on eight of
 * those views to the activity's onViewClicked. A view that both fills a field and takes clicks is
 * found as a plain View, cast into the field, and remembered privately, so unbind can detach its
 * listener after the activity's field is gone. Lookups run once, in the constructor, against a
 * layout already set on the activity. unbind then clears every field and every listener, and the
 * binding cannot be used again.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.view.View;
import android.widget.Chronometer;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds EmptyActivity's views and click handlers. unbind() clears the fields and detaches the
 * listeners; a second call throws.
 */
public class EmptyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private EmptyActivity target;

  /**
   * The eight clickable views are kept apart from the activity's fields, because unbind clears
   * those fields before it removes the listeners.
   */
  private View ivBackView;

  private View layoutSetBgView;

  private View ivSetView;

  private View layoutSheetView;

  private View layoutErrorView;

  private View layoutCollectView;

  private View tvAaView;

  private View tv_AAView;

  public EmptyActivity_ViewBinding(EmptyActivity target) {
    // The decor view is the window's root, so it covers the content view set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public EmptyActivity_ViewBinding(final EmptyActivity target, View source) {
    this.target = target;

    // A temporary holder reused by every find-then-cast pair below.
    View view;
    // findRequiredView throws if R.id.iv_back is missing, and the description naming both the
    // field and onViewClicked goes into that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops any following clicks until a re-enable posted to the main
    // thread has run, so one fast double tap triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method with itself, leaving the activity to branch
        // on which view was clicked.
        target.onViewClicked(clicked);
      }
    });
    // Views that are only read are found and type-checked in one call; a view of another class
    // under that id throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_bg, "field 'layoutSetBg' and method 'onViewClicked'");
    target.layoutSetBg = Utils.castView(view, R.id.layout_set_bg, "field 'layoutSetBg'", RelativeLayout.class);
    layoutSetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    // The field is filled from R.id.tv_alarm but typed Chronometer, so the view with that id in
    // the layout has to be a Chronometer or this cast fails.
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mChronometer'", Chronometer.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // target.view is the only binding kept as a plain View, without a class check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivSheet = Utils.findRequiredViewAsType(source, R.id.iv_sheet, "field 'ivSheet'", ImageView.class);
    target.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_sheet, "field 'tvSheet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sheet, "field 'layoutSheet' and method 'onViewClicked'");
    target.layoutSheet = Utils.castView(view, R.id.layout_sheet, "field 'layoutSheet'", LinearLayout.class);
    layoutSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'tvAa' and method 'onViewClicked'");
    target.tvAa = Utils.castView(view, R.id.tv_a, "field 'tvAa'", TextView.class);
    tvAaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_A and tv_a are distinct ids because resource names are case-sensitive; they fill tv_AA
    // and tvAa respectively.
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
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.mSwitchCompat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.cardSet = Utils.findRequiredViewAsType(source, R.id.card_set, "field 'cardSet'", CardView.class);
    target.layoutSet = Utils.findRequiredViewAsType(source, R.id.layout_set, "field 'layoutSet'", CardView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    EmptyActivity target = this.target;
    // The local copy lets target be cleared at once while the fields below stay reachable; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity holds no references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.layoutSetBg = null;
    target.layoutTitle = null;
    target.mAppBarLayout = null;
    target.ivStatus = null;
    target.ivSet = null;
    target.toolbar = null;
    target.tvPageNum = null;
    target.tvPageSize = null;
    target.ivAlarm = null;
    target.mChronometer = null;
    target.collapsingToolbarLayout = null;
    target.view = null;
    target.ivSheet = null;
    target.tvSheet = null;
    target.layoutSheet = null;
    target.ivError = null;
    target.tvError = null;
    target.layoutError = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.layoutCollect = null;
    target.ivMode = null;
    target.layoutDayModel = null;
    target.tvAa = null;
    target.tv_AA = null;
    target.layoutAa = null;
    target.mSwitchCompat = null;
    target.cardSet = null;
    target.layoutSet = null;
    target.mViewPager = null;

    // Every listener is an anonymous class that captured target, so each is removed before the
    // private view reference is dropped; otherwise the views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutSetBgView.setOnClickListener(null);
    layoutSetBgView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    layoutSheetView.setOnClickListener(null);
    layoutSheetView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvAaView.setOnClickListener(null);
    tvAaView = null;
    tv_AAView.setOnClickListener(null);
    tv_AAView = null;
  }
}
