/*
 * Connects CancellationLoginActivity's five @BindView fields to the views in its layout, and sets
 * them back to null on unbind, following ButterKnife's Unbinder contract.
 */
package com.ralrolio.wxworld.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class CancellationLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private CancellationLoginActivity target;

  @UiThread
  public CancellationLoginActivity_ViewBinding(CancellationLoginActivity target) {
    // Searches the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationLoginActivity_ViewBinding(CancellationLoginActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // ed_phone is fetched as an AppCompatTextView to match the field's type. A view of another
    // type at that id fails the lookup with an exception naming the field.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatTextView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationLoginActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so nothing may touch them once unbind has run.
    target.barLayout = null;
    target.btnSure = null;
    target.tvGetCode = null;
    target.edPhone = null;
    target.edCode = null;
  }
}
