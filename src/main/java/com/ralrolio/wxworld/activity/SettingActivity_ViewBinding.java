/*
 * Binds the nine views of the settings layout to the fields of a SettingActivity by id, casting
 * each to its declared type, and unbind clears the same fields. Binding happens in the
 * constructor, so every listed id must be present in the searched root. A second unbind throws,
 * because the first one drops the activity reference.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peng.pswitch.PSwitchView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root that is searched when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.pSwitchView = Utils.findRequiredViewAsType(source, R.id.view_switch1, "field 'pSwitchView'", PSwitchView.class);
    target.crosheTabBarLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'crosheTabBarLayout'", CrosheTabBarLayout.class);
    target.linePerson = Utils.findRequiredViewAsType(source, R.id.line_person, "field 'linePerson'", LinearLayoutCompat.class);
    target.lineYsxy = Utils.findRequiredViewAsType(source, R.id.line_ysxy, "field 'lineYsxy'", LinearLayoutCompat.class);
    target.lineYhxy = Utils.findRequiredViewAsType(source, R.id.line_yhxy, "field 'lineYhxy'", LinearLayoutCompat.class);
    target.lineZx = Utils.findRequiredViewAsType(source, R.id.line_zx, "field 'lineZx'", LinearLayoutCompat.class);
    target.lineSfXxgxqd = Utils.findRequiredViewAsType(source, R.id.line_sfxxgxqd, "field 'lineSfXxgxqd'", LinearLayoutCompat.class);
    target.lineCheckVersion = Utils.findRequiredViewAsType(source, R.id.line_check_version, "field 'lineCheckVersion'", LinearLayoutCompat.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_verson_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the activity into a local and nulling the field before clearing the views makes a
    // repeated unbind fail the check instead of touching the activity again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here is one that the constructor sets, so adding a bound view means adding
    // it in both places.
    target.pSwitchView = null;
    target.crosheTabBarLayout = null;
    target.linePerson = null;
    target.lineYsxy = null;
    target.lineYhxy = null;
    target.lineZx = null;
    target.lineSfXxgxqd = null;
    target.lineCheckVersion = null;
    target.tvVersionName = null;
  }
}
