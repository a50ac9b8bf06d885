/*
 * Connects each annotated view field of CreateResumeActivity to the view with its id, looking
 * every one up under a given root view. Unbind clears those fields again and can succeed only
 * once.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class CreateResumeActivity_ViewBinding implements Unbinder {
  private CreateResumeActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public CreateResumeActivity_ViewBinding(CreateResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResumeActivity_ViewBinding(CreateResumeActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type and fails with an exception
    // naming the field otherwise.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.edname = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edname'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvqztype = Utils.findRequiredViewAsType(source, R.id.tv_qz_type, "field 'tvqztype'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_brith_time, "field 'lineTime'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateResumeActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.recyclerView = null;
    target.barLayout = null;
    target.tvCreate = null;
    target.edname = null;
    target.tvTime = null;
    target.tvqztype = null;
    target.tvWorkTime = null;
    target.tvXl = null;
    target.ivHead = null;
    target.relHead = null;
    target.btnSubmit = null;
    target.lineTime = null;
  }
}
