/*
 * Connects HomeFragment's fields to views found under the given root and routes nine views' clicks
 * to HomeFragment.onViewClicked. Each lookup throws if the id is missing or the view has the wrong
 * type, with a message naming the field, so a layout change fails at bind time. Clickable views
 * are also kept in fields here so that unbind can detach their listeners.
 */
package are.goodthey.flashafraid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeFragment's views and its click handler. unbind() clears the fields and detaches the
 * listeners; a second call throws.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener; each ...View field pairs with one clickable view.
   */
  private View tvTitleNameView;

  private View ivVipBannerView;

  private View ivIvMaterBannerView;

  private View ivIvArtBannerView;

  private View tvDayView;

  private View tvSimulationView;

  private View tvErrorView;

  private View tvHistoryView;

  private View ivSubjectMenuView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found as a plain View, cast into the target field,
    // stored, and given a listener.
    View view;
    target.layoutMagicIndicatorBg = Utils.findRequiredViewAsType(source, R.id.layout_magicIndicator_bg, "field 'layoutMagicIndicatorBg'", LinearLayout.class);
    target.titeMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tite_Magic_indicator, "field 'titeMagicIndicator'", MagicIndicator.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_titleName, "field 'tvTitleName' and method 'onViewClicked'");
    target.tvTitleName = Utils.castView(view, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    tvTitleNameView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view passes itself to the same method, so HomeFragment.onViewClicked
        // tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvDayTotal = Utils.findRequiredViewAsType(source, R.id.tv_day_total, "field 'tvDayTotal'", TextView.class);
    target.tvDoTotal = Utils.findRequiredViewAsType(source, R.id.tv_do_total, "field 'tvDoTotal'", TextView.class);
    target.tvTrueRate = Utils.findRequiredViewAsType(source, R.id.tv_true_rate, "field 'tvTrueRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_banner, "field 'ivVipBanner' and method 'onViewClicked'");
    target.ivVipBanner = Utils.castView(view, R.id.iv_vip_banner, "field 'ivVipBanner'", ImageView.class);
    ivVipBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iv_mater_banner, "field 'ivIvMaterBanner' and method 'onViewClicked'");
    target.ivIvMaterBanner = Utils.castView(view, R.id.iv_iv_mater_banner, "field 'ivIvMaterBanner'", ImageView.class);
    ivIvMaterBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iv_art_banner, "field 'ivIvArtBanner' and method 'onViewClicked'");
    target.ivIvArtBanner = Utils.castView(view, R.id.iv_iv_art_banner, "field 'ivIvArtBanner'", ImageView.class);
    ivIvArtBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simulation, "field 'tvSimulation' and method 'onViewClicked'");
    target.tvSimulation = Utils.castView(view, R.id.tv_simulation, "field 'tvSimulation'", TextView.class);
    tvSimulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // This view is clickable but has no field in HomeFragment, so only this class holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_SubjectMenu, "method 'onViewClicked'");
    ivSubjectMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared while the fragment can still be reached.
    HomeFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the object reads as unbound from this point on.
    this.target = null;

    // Every bound field is nulled, so the fragment holds no views after unbinding.
    target.layoutMagicIndicatorBg = null;
    target.titeMagicIndicator = null;
    target.tvTitleName = null;
    target.tvDayTotal = null;
    target.tvDoTotal = null;
    target.tvTrueRate = null;
    target.ivVipBanner = null;
    target.ivIvMaterBanner = null;
    target.ivIvArtBanner = null;
    target.tvDay = null;
    target.tvSimulation = null;
    target.tvError = null;
    target.tvHistory = null;
    target.magicIndicator = null;
    target.tvMaterial = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;

    // The listeners capture the target fragment, so removing them from all nine kept views drops
    // the views' references to it.
    tvTitleNameView.setOnClickListener(null);
    tvTitleNameView = null;
    ivVipBannerView.setOnClickListener(null);
    ivVipBannerView = null;
    ivIvMaterBannerView.setOnClickListener(null);
    ivIvMaterBannerView = null;
    ivIvArtBannerView.setOnClickListener(null);
    ivIvArtBannerView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvSimulationView.setOnClickListener(null);
    tvSimulationView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    ivSubjectMenuView.setOnClickListener(null);
    ivSubjectMenuView = null;
  }
}
