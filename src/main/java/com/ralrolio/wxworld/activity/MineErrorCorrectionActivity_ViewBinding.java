/*
 * Binds the error-correction screen's title bar, list and tab indicator into the activity's fields
 * by view id, and nulls them again on unbind. The one-argument constructor searches the window
 * decor view, so the activity's layout must already be set.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineErrorCorrectionActivity_ViewBinding implements Unbinder {
  private MineErrorCorrectionActivity target;

  @UiThread
  public MineErrorCorrectionActivity_ViewBinding(MineErrorCorrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineErrorCorrectionActivity_ViewBinding(MineErrorCorrectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in that message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineErrorCorrectionActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.magicIndicator = null;
  }
}
