/*
 * Binds the views of the RegisterActivity layout to its fields and clears them again. The
 * constructor finds nine ids under a root view and casts each one to its field's type. unbind()
 * nulls those nine fields and the target, after which a second unbind() throws.
 */
package com.ralrolio.wxworld.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that is the only signal used to reject a repeated call.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, the root of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Fails at binding time, naming the quoted field, if an id is missing from the layout or
    // belongs to a view of another type.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvYsZc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYsZc'", TextView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is null only after an earlier unbind(), so this guard stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views of its layout.
    target.btnSure = null;
    target.barLayout = null;
    target.tvYsZc = null;
    target.tvYhxy = null;
    target.tvGetCode = null;
    target.edPhone = null;
    target.edCode = null;
    target.edPwd = null;
    target.box = null;
  }
}
