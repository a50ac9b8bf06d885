/*
 * Binds the nine annotated view fields of ErrorCorrectionActivity to views looked up by id, and
 * clears them in unbind. These are the photo grid, title bar, four text inputs, choose row, submit
 * button and map. The one-argument constructor looks them up under the window's decor view, so the
 * content view must already be set.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.GridViewInScrollView;

public class ErrorCorrectionActivity_ViewBinding implements Unbinder {
  private ErrorCorrectionActivity target;

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the given class,
    // and names the field in its message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewInScrollView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edDetails = Utils.findRequiredViewAsType(source, R.id.ed_details_address, "field 'edDetails'", EditText.class);
    target.edAddressName = Utils.findRequiredViewAsType(source, R.id.ed_address_name, "field 'edAddressName'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.lineChoose = Utils.findRequiredViewAsType(source, R.id.line_choose, "field 'lineChoose'", LinearLayoutCompat.class);
    target.btnSrue = Utils.findRequiredViewAsType(source, R.id.btn_srue, "field 'btnSrue'", AppCompatButton.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCorrectionActivity target = this.target;
    // Unbinding twice throws, because target is cleared first and a later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so upload callbacks or listeners that still
    // run must not use them.
    target.gridView = null;
    target.barLayout = null;
    target.edDetails = null;
    target.edAddressName = null;
    target.edMobile = null;
    target.edRemark = null;
    target.lineChoose = null;
    target.btnSrue = null;
    target.mMapView = null;
  }
}
