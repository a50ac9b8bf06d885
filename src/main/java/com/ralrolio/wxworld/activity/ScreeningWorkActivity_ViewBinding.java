/*
 * Looks up the title bar, the confirm and cancel buttons and the RecyclerView of a
 * ScreeningWorkActivity by id and stores them in its fields; unbind sets all four back to null.
 * The one-argument constructor searches the window's decor view, so the layout must already be set
 * when it runs.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class ScreeningWorkActivity_ViewBinding implements Unbinder {
  private ScreeningWorkActivity target;

  @UiThread
  public ScreeningWorkActivity_ViewBinding(ScreeningWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningWorkActivity_ViewBinding(ScreeningWorkActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view is not of the
    // expected class, so a layout without any of these four views fails at binding time.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningWorkActivity target = this.target;
    // A second unbind throws, because the target reference is cleared just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.btnSure = null;
    target.btnCancel = null;
    target.recyclerView = null;
  }
}
