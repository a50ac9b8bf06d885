/*
 * Links DzDetailsActivity's annotated view fields to the views with matching ids, and clears them
 * again. Both constructors lead to the two-argument one, which sets every field with a required,
 * type-checked lookup. unbind nulls the same fields and can succeed only once per binding.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class DzDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DzDetailsActivity target;

  @UiThread
  public DzDetailsActivity_ViewBinding(DzDetailsActivity target) {
    // Searching from the window's decor view finds any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzDetailsActivity_ViewBinding(DzDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type; the
    // text names the field in that error.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tvCz'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
    target.tvpay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvpay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzDetailsActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.mapView = null;
    target.tvCode = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCz = null;
    target.tvCc = null;
    target.tvRemark = null;
    target.tvPrices = null;
    target.tvpay = null;
  }
}
