/*
 * Butter Knife binding for MapofIndividuationActivity. The constructor looks up fourteen views by
 * id in the root, which is the window's decor view by default. It casts each view to its declared
 * class and stores it in the activity field named in the message string. unbind drops the target
 * and nulls every one of those fields, so the activity no longer holds the views. A missing id or
 * a view of another class makes the lookup throw, and the error names the field.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.DragScaleView2;

public class MapofIndividuationActivity_ViewBinding implements Unbinder {
  private MapofIndividuationActivity target;

  @UiThread
  public MapofIndividuationActivity_ViewBinding(MapofIndividuationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapofIndividuationActivity_ViewBinding(MapofIndividuationActivity target, View source) {
    this.target = target;

    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.relView = Utils.findRequiredViewAsType(source, R.id.rel_view, "field 'relView'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.dragScaleView = Utils.findRequiredViewAsType(source, R.id.ds, "field 'dragScaleView'", DragScaleView2.class);
    // The field tvWidth is bound to id tv_with, and tvHl below is bound to tv_heli. Field names
    // and ids differ, so a change in the layout must follow the id, not the field name.
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_with, "field 'tvWidth'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // tvDzSm is bound as an ImageView, so the view with id tv_dz_sm must be an ImageView in the
    // layout or binding throws.
    target.tvDzSm = Utils.findRequiredViewAsType(source, R.id.tv_dz_sm, "field 'tvDzSm'", ImageView.class);
    target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.tvHl = Utils.findRequiredViewAsType(source, R.id.tv_heli, "field 'tvHl'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapofIndividuationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than null the fields
    // twice.
    this.target = null;

    target.btnBuy = null;
    target.barLayout = null;
    target.mMapView = null;
    target.ivUp = null;
    target.relView = null;
    target.tvDistance = null;
    target.dragScaleView = null;
    target.tvWidth = null;
    target.tvHeight = null;
    target.tvDzSm = null;
    target.ivCallPhone = null;
    target.relBottom = null;
    target.tvHl = null;
    target.tvView = null;
  }
}
