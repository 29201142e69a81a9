/*
 * Binds the report screen's views to ReportDetailsActivity's fields and sends taps on the back
 * icon, the redo card and the two analysis buttons to its onViewClicked. The constructor must
 * finish before unbind, and unbind may run only once. unbind clears every bound field and all four
 * click listeners.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.widget.NewDashboardView;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * ReportDetailsActivity ViewBinding用于将ViewBinding类和绑定的源类联系起来
 */
public class ReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a second call finds null and throws IllegalStateException.
   */
  private ReportDetailsActivity target;

  /**
   * Each of these four holders keeps a clickable view only so unbind can detach its listener. The
   * two analysis buttons have no field in the activity.
   */
  private View ivBackView;

  private View repeatShadowLayoutCardView;

  private View tvWrongAnalyseView;

  private View tvAllAnalyseView;

  public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target) {
    // The search starts from the window's decor view, so the content view must already be set. A
    // missing id makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found once, cast, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps repeated in quick succession, so a fast double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields are found by id and cast to the declared type. A view of another type throws
    // instead of being assigned.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.newDashView = Utils.findRequiredViewAsType(source, R.id.newDashView, "field 'newDashView'", NewDashboardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", LinearLayout.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.shadowLayoutStatus = Utils.findRequiredViewAsType(source, R.id.shadowLayout_status, "field 'shadowLayoutStatus'", ShadowLayout.class);
    target.shadowLayoutCard = Utils.findRequiredViewAsType(source, R.id.shadowLayout_card, "field 'shadowLayoutCard'", ShadowLayout.class);
    target.viewRound = Utils.findRequiredView(source, R.id.view_round, "field 'viewRound'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_correct_count, "field 'tvCorrectCount'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    target.tvNoCount = Utils.findRequiredViewAsType(source, R.id.tv_no_count, "field 'tvNoCount'", TextView.class);
    target.mSimpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSimpleRecyclerView, "field 'mSimpleRecyclerView'", RecyclerView.class);
    target.layoutSimple = Utils.findRequiredViewAsType(source, R.id.layout_simple, "field 'layoutSimple'", LinearLayout.class);
    target.tvRete = Utils.findRequiredViewAsType(source, R.id.tv_rete, "field 'tvRete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeatShadowLayout_card, "field 'repeatShadowLayoutCard' and method 'onViewClicked'");
    target.repeatShadowLayoutCard = Utils.castView(view, R.id.repeatShadowLayout_card, "field 'repeatShadowLayoutCard'", ShadowLayout.class);
    repeatShadowLayoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The analysis buttons are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_wrong_analyse, "method 'onViewClicked'");
    tvWrongAnalyseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_analyse, "method 'onViewClicked'");
    tvAllAnalyseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbind.
    target.ivBack = null;
    target.mTitle = null;
    target.toolbar = null;
    target.newDashView = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.layoutRate = null;
    target.ivTitleBg = null;
    target.mCoordinatorLayout = null;
    target.shadowLayoutStatus = null;
    target.shadowLayoutCard = null;
    target.viewRound = null;
    target.tvTime = null;
    target.tvCorrectCount = null;
    target.tvErrorCount = null;
    target.tvNoCount = null;
    target.mSimpleRecyclerView = null;
    target.layoutSimple = null;
    target.tvRete = null;
    target.repeatShadowLayoutCard = null;

    // The listeners are detached before the holders are cleared, so the views stop calling into
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    repeatShadowLayoutCardView.setOnClickListener(null);
    repeatShadowLayoutCardView = null;
    tvWrongAnalyseView.setOnClickListener(null);
    tvWrongAnalyseView = null;
    tvAllAnalyseView.setOnClickListener(null);
    tvAllAnalyseView = null;
  }
}
