/*
 * Binds the sheet's views into SheetDialogFragment's fields and routes submit-button clicks to its
 * onViewClicked; unbind reverses both. Lookups use findRequiredView, which throws when an id is
 * missing from the layout, and the click goes through a DebouncingOnClickListener, which ignores
 * rapid repeat clicks.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SheetDialogFragment_ViewBinding implements Unbinder {
  private SheetDialogFragment target;

  /**
   * Keeps the submit button so unbind can detach its listener.
   */
  private View view7f090324;

  @UiThread
  public SheetDialogFragment_ViewBinding(final SheetDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mSheetRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSheetRecyclerView, "field 'mSheetRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SheetDialogFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSheetRecyclerView = null;
    target.tvSubmit = null;
    target.layoutBg = null;

    // Removing the listener stops the button from holding on to the fragment.
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
  }
}
