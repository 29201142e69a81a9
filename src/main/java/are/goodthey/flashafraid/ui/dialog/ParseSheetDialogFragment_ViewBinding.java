/*
 * Binds the grid and background container of a ParseSheetDialogFragment by id, throwing if either
 * is missing or of the wrong type; unbind clears both fields. No click handlers are bound, so
 * there are no listeners to remove.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParseSheetDialogFragment_ViewBinding implements Unbinder {
  private ParseSheetDialogFragment target;

  @UiThread
  public ParseSheetDialogFragment_ViewBinding(ParseSheetDialogFragment target, View source) {
    this.target = target;

    target.mSheetRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSheetRecyclerView, "field 'mSheetRecyclerView'", RecyclerView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParseSheetDialogFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSheetRecyclerView = null;
    target.layoutBg = null;
  }
}
