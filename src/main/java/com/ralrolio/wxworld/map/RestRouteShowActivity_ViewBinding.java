/*
 * Binds the ten views of a RestRouteShowActivity layout to that activity's fields and clears them
 * again, following the ButterKnife Unbinder contract. Construction looks every view up by id and
 * class. A single later unbind call releases them.
 */
package com.ralrolio.wxworld.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.RoundLinearLayout;

public class RestRouteShowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, which is how a repeated unbind is detected.
   */
  private RestRouteShowActivity target;

  @UiThread
  public RestRouteShowActivity_ViewBinding(RestRouteShowActivity target) {
    // Searches under the window's decor view, which holds the activity's content only after it has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestRouteShowActivity_ViewBinding(RestRouteShowActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is of another class, and the
    // message names the field.
    target.nav1 = Utils.findRequiredViewAsType(source, R.id.nav_1, "field 'nav1'", TextView.class);
    target.nav2 = Utils.findRequiredViewAsType(source, R.id.nav_2, "field 'nav2'", TextView.class);
    target.nav3 = Utils.findRequiredViewAsType(source, R.id.nav_3, "field 'nav3'", TextView.class);
    target.tvMylocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMylocation'", TextView.class);
    target.tvScAddress = Utils.findRequiredViewAsType(source, R.id.tv_sc_address, "field 'tvScAddress'", TextView.class);
    target.tvMapChoose = Utils.findRequiredViewAsType(source, R.id.tv_map_choose, "field 'tvMapChoose'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    // Field ibBack is bound to the view with id back, as an ImageView.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ibBack'", ImageView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestRouteShowActivity target = this.target;
    // Only the first unbind succeeds. Any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to the old views.
    target.nav1 = null;
    target.nav2 = null;
    target.nav3 = null;
    target.tvMylocation = null;
    target.tvScAddress = null;
    target.tvMapChoose = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.ibBack = null;
    target.lineBottom = null;
  }
}
