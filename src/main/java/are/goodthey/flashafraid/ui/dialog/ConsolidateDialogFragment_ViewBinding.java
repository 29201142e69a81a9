/*
 * Attaches click handlers for ConsolidateDialogFragment. iv_close, layout_cat and layout_eliminate
 * are looked up as required views, and each sends debounced clicks to onViewClicked, which tells
 * them apart by view id. No fields of the fragment are assigned, so the three views are held only
 * here for unbind.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsolidateDialogFragment_ViewBinding implements Unbinder {
  private ConsolidateDialogFragment target;

  private View ivCloseView;

  private View layoutCatView;

  private View layoutEliminateView;

  @UiThread
  public ConsolidateDialogFragment_ViewBinding(final ConsolidateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_close is missing from the layout, and the message names the method it was meant
    // for.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cat, "method 'onViewClicked'");
    layoutCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_eliminate, "method 'onViewClicked'");
    layoutEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no fragment fields to clear, so only the target reference and the three listeners
    // are dropped; a second unbind throws.
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    layoutCatView.setOnClickListener(null);
    layoutCatView = null;
    layoutEliminateView.setOnClickListener(null);
    layoutEliminateView = null;
  }
}
