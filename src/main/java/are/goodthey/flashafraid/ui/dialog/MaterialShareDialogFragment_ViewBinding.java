/*
 * Binds a MaterialShareDialogFragment to its layout. The constructor looks up the text view, the
 * three buttons and the share row by id and assigns each to the fragment. Clicks on the two pay
 * buttons and the share button are sent to onViewClicked. The button views are held here so that
 * unbind can detach their listeners before dropping the fragment's references.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

public class MaterialShareDialogFragment_ViewBinding implements Unbinder {
  private MaterialShareDialogFragment target;

  private View superPayView;

  private View superShareView;

  private View superPay1View;

  @UiThread
  public MaterialShareDialogFragment_ViewBinding(final MaterialShareDialogFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a TextView.
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.super_pay, "field 'superPay' and method 'onViewClicked'");
    // castView checks that the found view is a SuperButton before it is assigned.
    target.superPay = Utils.castView(view, R.id.super_pay, "field 'superPay'", SuperButton.class);
    superPayView = view;
    // All debouncing listeners share one guard, so a quick second tap on any bound button is
    // dropped until the posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_share, "field 'superShare' and method 'onViewClicked'");
    target.superShare = Utils.castView(view, R.id.super_share, "field 'superShare'", SuperButton.class);
    superShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_pay1, "field 'superPay1' and method 'onViewClicked'");
    target.superPay1 = Utils.castView(view, R.id.super_pay1, "field 'superPay1'", SuperButton.class);
    superPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialShareDialogFragment target = this.target;
    // Unbinding twice throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStr = null;
    target.superPay = null;
    target.superShare = null;
    target.superPay1 = null;
    target.layoutShare = null;

    // Listeners are removed so the views no longer hold the fragment.
    superPayView.setOnClickListener(null);
    superPayView = null;
    superShareView.setOnClickListener(null);
    superShareView = null;
    superPay1View.setOnClickListener(null);
    superPay1View = null;
  }
}
