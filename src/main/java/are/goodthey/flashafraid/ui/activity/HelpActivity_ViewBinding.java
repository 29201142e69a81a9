/*
 * Connects HelpActivity's three view fields and its back button to views found under a root view.
 * The one-argument constructor uses the window's decor view as that root. The back click reaches
 * onViewClicked through a DebouncingOnClickListener. unbind clears the fields and the listener
 * once, and a second call throws.
 */
package are.goodthey.flashafraid.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View ivBackView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if any id is missing under the root or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A null target means unbind already ran, so calling it again fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.magicIndicator = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
