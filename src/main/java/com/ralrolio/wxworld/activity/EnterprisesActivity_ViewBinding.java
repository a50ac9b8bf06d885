/*
 * Links EnterprisesActivity's annotated view fields to views found by id, and clears them. The
 * one-argument constructor searches from the window's decor view and passes that view to the
 * two-argument constructor, which sets each field through a required, type-checked lookup. unbind
 * nulls every bound field and releases the activity, and calling it twice throws.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.utils.NoSwipeViewPager;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class EnterprisesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a repeat call can be detected.
   */
  private EnterprisesActivity target;

  @UiThread
  public EnterprisesActivity_ViewBinding(EnterprisesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterprisesActivity_ViewBinding(EnterprisesActivity target, View source) {
    this.target = target;

    // The field must be a NoSwipeViewPager, so a plain ViewPager under this id would fail the type
    // check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipeViewPager.class);
    target.ivQy = Utils.findRequiredViewAsType(source, R.id.iv_qy, "field 'ivQy'", ImageView.class);
    target.ivZw = Utils.findRequiredViewAsType(source, R.id.iv_zw, "field 'ivZw'", ImageView.class);
    target.ivTj = Utils.findRequiredViewAsType(source, R.id.iv_tj, "field 'ivTj'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitle'", CrosheTabBarLayout.class);
    target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_fragment1, "field 'frameLayout1'", FrameLayout.class);
    target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_fragment2, "field 'frameLayout2'", FrameLayout.class);
    target.frameLayout3 = Utils.findRequiredViewAsType(source, R.id.fl_fragment3, "field 'frameLayout3'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterprisesActivity target = this.target;
    // Stops a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivQy = null;
    target.ivZw = null;
    target.ivTj = null;
    target.baseTitle = null;
    target.frameLayout1 = null;
    target.frameLayout2 = null;
    target.frameLayout3 = null;
  }
}
