/*
 * Wires CommonDialogFragment to its inflated layout. tv_ok and tv_cancel are bound and send
 * debounced clicks to onViewClicked, which tells them apart by id, and tv_msg is bound as text
 * only. unbind clears the fields and listeners once; a second call throws IllegalStateException.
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

public class CommonDialogFragment_ViewBinding implements Unbinder {
  private CommonDialogFragment target;

  private View okView;

  private View cancelView;

  @UiThread
  public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, so each of the three views must exist
    // even when initView later hides it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    // The debouncing listener ignores a click that comes right after another, so one tap cannot
    // dismiss the dialog and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_msg gets no click handler; it is only assigned to the field so initView can set its text
    // or hide it.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.tvOk = null;
    target.tvCancel = null;
    target.tvMsg = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
