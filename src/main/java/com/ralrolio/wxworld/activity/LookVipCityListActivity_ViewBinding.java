/*
 * Butter Knife binding for LookVipCityListActivity. It finds the title bar and the list by id in
 * the given root, which is the decor view when only the activity is passed, and assigns them to
 * the activity's fields. unbind nulls those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class LookVipCityListActivity_ViewBinding implements Unbinder {
  private LookVipCityListActivity target;

  @UiThread
  public LookVipCityListActivity_ViewBinding(LookVipCityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookVipCityListActivity_ViewBinding(LookVipCityListActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    // Each lookup throws if the id is absent from the layout or the view is not the expected
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookVipCityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
  }
}
