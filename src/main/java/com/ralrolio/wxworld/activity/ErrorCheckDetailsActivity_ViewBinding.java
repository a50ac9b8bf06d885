/*
 * Binds the eight annotated view fields of ErrorCheckDetailsActivity to views looked up by id, and
 * clears them again in unbind. The one-argument constructor searches under the window's decor
 * view, so it has to run after the activity's content view is set. The two-argument form lets a
 * caller choose the root view.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class ErrorCheckDetailsActivity_ViewBinding implements Unbinder {
  private ErrorCheckDetailsActivity target;

  @UiThread
  public ErrorCheckDetailsActivity_ViewBinding(ErrorCheckDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCheckDetailsActivity_ViewBinding(ErrorCheckDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field
    // description is used in that exception message, which makes a layout mismatch easy to trace.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvname'", AppCompatTextView.class);
    target.tvErrorType = Utils.findRequiredViewAsType(source, R.id.tv_error_type, "field 'tvErrorType'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCheckDetailsActivity target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code that runs after unbind
    // must not use them.
    target.barLayout = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.tvAddress = null;
    target.tvname = null;
    target.tvErrorType = null;
    target.recyclerView = null;
    target.mMapView = null;
  }
}
