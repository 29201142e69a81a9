/*
 * Looks up each of the activity's views by id and assigns it to the matching field. It wires the
 * get-code, login and WeChat views to onViewClicked through debounced listeners. unbind reverses
 * all of this once: it nulls the fields and drops the listeners.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View tvGetCodeView;

  private View superLoginView;

  private View ivWechatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // The view is found and cast in two steps because the same view also gets a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debounced listener drops clicks that arrive too close together, so a double tap makes
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_login, "field 'superLogin' and method 'onViewClicked'");
    target.superLogin = Utils.castView(view, R.id.super_login, "field 'superLogin'", SuperButton.class);
    superLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.shadowLayoutIntent = Utils.findRequiredViewAsType(source, R.id.shadowLayoutIntent, "field 'shadowLayoutIntent'", ShadowLayout.class);
    target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
    target.superLogin = null;
    target.ivWechat = null;
    target.ivCheck = null;
    target.ivBanner = null;
    target.shadowLayoutIntent = null;
    target.str = null;

    // Clearing the listeners means the views no longer hold references to the activity through
    // these callbacks.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    superLoginView.setOnClickListener(null);
    superLoginView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
