/*
 * Butter Knife binding for AddressErrorCorrectionActivity. It finds five views by id under a root
 * view and writes them into the activity's fields; unbind nulls those fields and clears the
 * target, so each binding can be released only once.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class AddressErrorCorrectionActivity_ViewBinding implements Unbinder {
  private AddressErrorCorrectionActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  @UiThread
  public AddressErrorCorrectionActivity_ViewBinding(AddressErrorCorrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressErrorCorrectionActivity_ViewBinding(AddressErrorCorrectionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycl_view, "field 'recyclerView'", RecyclerView.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", EditText.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.voices, "field 'ivVoices'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressErrorCorrectionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.edKey = null;
    target.ivVoices = null;
    target.btnSearch = null;
  }
}
