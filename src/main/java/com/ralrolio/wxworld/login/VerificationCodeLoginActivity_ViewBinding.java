/*
 * Binds the login screen's views to fields of VerificationCodeLoginActivity and later clears them.
 * The one-argument constructor searches the activity's window and delegates to the two-argument
 * one, which assigns each field by resource id. unbind nulls the same fields and can succeed only
 * once per binding object.
 */
package com.ralrolio.wxworld.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private VerificationCodeLoginActivity target;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Searching from the window's decor view requires the layout to be inflated already, for
    // example after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the given class; the
    // quoted text names the field in that error.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitle'", CrosheTabBarLayout.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.tvRegiter = Utils.findRequiredViewAsType(source, R.id.tv_regiter, "field 'tvRegiter'", TextView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.ivWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means the binding no longer holds it once unbind
    // returns.
    this.target = null;

    // Nulling every field bound above keeps the activity from holding its views after unbinding.
    target.baseTitle = null;
    target.tvGetCode = null;
    target.tvForgetPwd = null;
    target.tvSmsLogin = null;
    target.tvRegiter = null;
    target.tvYhxy = null;
    target.tvYszc = null;
    target.edPhone = null;
    target.edCode = null;
    target.btnLogin = null;
    target.ivWxLogin = null;
  }
}
