/*
 * Binds the message text into UpBuySheetFragment and sends clicks on both the OK and cancel
 * buttons to its single onViewClicked, which tells them apart by view id. Each button gets a
 * debouncing listener, required lookups throw when an id is missing from the layout, and unbind
 * clears the field and detaches both listeners.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpBuySheetFragment_ViewBinding implements Unbinder {
  private UpBuySheetFragment target;

  /**
   * OK button, kept so unbind can detach it.
   */
  private View view7f090308;

  /**
   * Cancel button, kept so unbind can detach it.
   */
  private View view7f0902d7;

  @UiThread
  public UpBuySheetFragment_ViewBinding(final UpBuySheetFragment target, View source) {
    this.target = target;

    View view;
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the fragment's switch can match its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpBuySheetFragment target = this.target;
    // Guards against unbinding twice, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStr = null;

    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
  }
}
