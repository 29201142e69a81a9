/*
 * Binds SimulateActivity to its layout: the constructor finds each required view by id and stores
 * it in the activity's fields. It also routes taps on the menu and back buttons to the activity's
 * onViewClicked, and unbind later reverses all of this. The two button views are kept in this
 * object's own fields because unbind needs them to detach the listeners.
 */
package are.goodthey.flashafraid.ui.activity.simulate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SimulateActivity_ViewBinding implements Unbinder {
  private SimulateActivity target;

  private View ivMenuView;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so any view in the activity's whole hierarchy can be
   * found.
   */
  public SimulateActivity_ViewBinding(SimulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimulateActivity_ViewBinding(final SimulateActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    View view;
    // Found once as a plain View so the same instance serves both the typed ivMenu field and the
    // listener; a missing id makes the lookup throw with this description in its message.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back button gets only a listener and no activity field, so its view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimulateActivity target = this.target;
    // A second call sees target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.ivMenu = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Clearing the listeners drops the anonymous classes that reference the activity.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
