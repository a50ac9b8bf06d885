/*
 * Binds the views of the LoginActivity layout to that activity's fields and later clears them. The
 * constructor finds thirteen ids under a root view, casts each view to its field's type and stores
 * it on the target. unbind() nulls the same thirteen fields and drops the target reference, so it
 * can succeed only once per binding object. The views must already be in the hierarchy when the
 * binding is built, or the lookups fail.
 */
package com.ralrolio.wxworld.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind(), which is how a repeated
   * unbind() is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type, and the
    // quoted field name goes into that error. A layout missing any of these ids therefore fails
    // here, not later through a null field.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvRegsiter = Utils.findRequiredViewAsType(source, R.id.tv_regiter, "field 'tvRegsiter'", TextView.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.ivWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.tvYhXy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhXy'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
    target.lineRegister = Utils.findRequiredViewAsType(source, R.id.line_register, "field 'lineRegister'", LinearLayoutCompat.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call reaches this throw because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views once the bindings are
    // cleared.
    target.barLayout = null;
    target.tvRegsiter = null;
    target.tvSmsLogin = null;
    target.ivWxLogin = null;
    target.btnLogin = null;
    target.tvYhXy = null;
    target.tvYszc = null;
    target.ivClear = null;
    target.tvForgetPwd = null;
    target.edPhone = null;
    target.edPwd = null;
    target.lineRegister = null;
    target.ivShow = null;
  }
}
