/*
 * Looks up the title bar and RecyclerView of a ReceivedFloodActivity by id and stores them in its
 * package-visible fields, and unbind sets them back to null. The one-argument constructor searches
 * the window's decor view, so the content view must already be set when it runs.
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

public class ReceivedFloodActivity_ViewBinding implements Unbinder {
  private ReceivedFloodActivity target;

  @UiThread
  public ReceivedFloodActivity_ViewBinding(ReceivedFloodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedFloodActivity_ViewBinding(ReceivedFloodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class; the quoted field name appears in that message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedFloodActivity target = this.target;
    // Unbinding works only once, because the target is set to null just below and a second call
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
  }
}
