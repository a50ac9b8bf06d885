/*
 * Fills MinenItegralRecordActivity's annotated view fields by looking each id up inside a root
 * view, and sets them back to null on unbind. Utils.findRequiredViewAsType throws, naming the
 * field in its message, when a view is missing or has another type. All eight fields are set in
 * the constructor, so the activity can use them once binding returns.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class MinenItegralRecordActivity_ViewBinding implements Unbinder {
  private MinenItegralRecordActivity target;

  @UiThread
  public MinenItegralRecordActivity_ViewBinding(MinenItegralRecordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinenItegralRecordActivity_ViewBinding(MinenItegralRecordActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", AppCompatButton.class);
    target.btnSr = Utils.findRequiredViewAsType(source, R.id.btn_sr, "field 'btnSr'", AppCompatButton.class);
    target.btnZc = Utils.findRequiredViewAsType(source, R.id.btn_zc, "field 'btnZc'", AppCompatButton.class);
    target.btnDh = Utils.findRequiredViewAsType(source, R.id.btn_dh, "field 'btnDh'", AppCompatButton.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinenItegralRecordActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so this object no longer refers
    // to the activity.
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.btnAll = null;
    target.btnSr = null;
    target.btnZc = null;
    target.btnDh = null;
    target.tvNum = null;
    target.smartRefreshLayout = null;
  }
}
