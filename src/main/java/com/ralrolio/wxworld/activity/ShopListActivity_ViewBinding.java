/*
 * Binds ShopListActivity's six view fields by finding each layout id in a source view and casting
 * it to the field's type, and sets them back to null on unbind. The one-argument constructor uses
 * the window's decor view as the source, so the activity's content view must already be set when
 * it runs.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, if the id is missing or the
    // view has another type, so a layout change surfaces here at bind time.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerView'", RecyclerView.class);
    target.goodsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodsListRecyclerView'", RecyclerView.class);
    target.edSearchKey = Utils.findRequiredViewAsType(source, R.id.ed_search_key, "field 'edSearchKey'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a second unbind call fails the null
    // check above instead of nulling fields twice.
    this.target = null;

    target.barLayout = null;
    target.typeRecyclerView = null;
    target.goodsListRecyclerView = null;
    target.edSearchKey = null;
    target.btnSearch = null;
    target.refreshLayout = null;
  }
}
