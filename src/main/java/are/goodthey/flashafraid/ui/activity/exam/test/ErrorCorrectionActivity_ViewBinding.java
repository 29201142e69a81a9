/*
 * Binds the views of the ErrorCorrectionActivity layout to the activity's fields and sends taps on
 * the submit text and the back icon to its onViewClicked. The constructor looks each view up once
 * and unbind undoes that work. unbind must come after a successful construction and can run only
 * once.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ErrorCorrectionActivity ViewBinding用于将ViewBinding类和绑定的源类联系起来
 */
public class ErrorCorrectionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private ErrorCorrectionActivity target;

  private View tvSubmitView;

  /**
   * The activity has no field for the back icon, so this holder exists only to let unbind detach
   * its listener.
   */
  private View ivBackView;

  public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
    // The search starts from the window's decor view, so the content view must already be set. If
    // an id is missing, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorCorrectionActivity_ViewBinding(final ErrorCorrectionActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etStr = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'etStr'", EditText.class);
    View view;
    // The submit view is looked up once, then cast into the field and given the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorCorrectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.etStr = null;
    target.tvSubmit = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the released activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
