/*
 * Connects OpenVipActivity's annotated fields to its layout, following the same pattern as the
 * resume screen's binder. The constructor looks up fourteen views by id, among them a title bar,
 * list, web view, text labels, a button, two checkboxes and two containers, and assigns each to
 * the activity's field. unbind sets every one of those fields and the stored target back to null,
 * so the activity keeps no view references afterwards.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Defaults the search root to the window's decor view, which requires the content layout to be
    // set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or the view has another type, so a
    // layout change that drops one of these ids fails immediately.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipFlag = Utils.findRequiredViewAsType(source, R.id.tv_vip_flag, "field 'tvVipFlag'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btnOpenVip'", AppCompatButton.class);
    target.relVip = Utils.findRequiredViewAsType(source, R.id.rel_vip, "field 'relVip'", RelativeLayout.class);
    // The layout id box maps to field box1, while box2 maps to box2, so the field and id names
    // differ for the first checkbox.
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box, "field 'box1'", AppCompatCheckBox.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", AppCompatCheckBox.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The line_vip_xy id is bound to the field named lineVip, typed as a LinearLayoutCompat.
    target.lineVip = Utils.findRequiredViewAsType(source, R.id.line_vip_xy, "field 'lineVip'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // A null target means unbind already ran once; calling it again throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views after unbinding.
    target.barLayout = null;
    target.recyclerView = null;
    target.webView = null;
    target.tvDesc = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvVipFlag = null;
    target.tvTime = null;
    target.btnOpenVip = null;
    target.relVip = null;
    target.box1 = null;
    target.box2 = null;
    target.tvCity = null;
    target.lineVip = null;
  }
}
