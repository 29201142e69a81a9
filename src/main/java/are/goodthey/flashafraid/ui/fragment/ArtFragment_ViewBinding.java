/*
 * Assigns the list and refresh-layout views from the inflated layout into ArtFragment's fields,
 * throwing if either id is missing; unbind sets them back to null. No click listeners are bound
 * here.
 */
package are.goodthey.flashafraid.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArtFragment_ViewBinding implements Unbinder {
  private ArtFragment target;

  @UiThread
  public ArtFragment_ViewBinding(ArtFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
