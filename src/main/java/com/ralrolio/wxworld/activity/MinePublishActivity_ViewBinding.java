/*
 * Binds the publish screen's tab indicator, title bar, list and refresh layout into the activity's
 * fields by view id, and nulls them again on unbind. The one-argument constructor searches the
 * window decor view, so the activity's layout must already be set.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MinePublishActivity_ViewBinding implements Unbinder {
  private MinePublishActivity target;

  @UiThread
  public MinePublishActivity_ViewBinding(MinePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePublishActivity_ViewBinding(MinePublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in that message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePublishActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.barLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
