/*
 * Connects MyRsumeActivity's annotated fields to its layout. The constructor looks up six views by
 * id in a root view and assigns them to the activity. unbind clears those fields and the stored
 * target.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.RoundLinearLayout;

public class MyRsumeActivity_ViewBinding implements Unbinder {
  private MyRsumeActivity target;

  @UiThread
  public MyRsumeActivity_ViewBinding(MyRsumeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRsumeActivity_ViewBinding(MyRsumeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.roundLinearLayout = Utils.findRequiredViewAsType(source, R.id.round1, "field 'roundLinearLayout'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRsumeActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.barLayout = null;
    target.tvName = null;
    target.tvTag = null;
    target.ivHead = null;
    target.roundLinearLayout = null;
  }
}
