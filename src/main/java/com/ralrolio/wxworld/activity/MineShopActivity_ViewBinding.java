/*
 * Connects the views of MineShopActivity to its annotated fields. The constructor looks up each
 * view by id in the given root, or in the window's decor view, and assigns it to the matching
 * field. unbind sets every one of those fields back to null. It can succeed only once, because it
 * clears its own reference to the activity first.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.stx.xhb.androidx.XBanner;

public class MineShopActivity_ViewBinding implements Unbinder {
  private MineShopActivity target;

  @UiThread
  public MineShopActivity_ViewBinding(MineShopActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShopActivity_ViewBinding(MineShopActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, and the quoted field name is
    // included in the error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerView'", RecyclerView.class);
    target.goodsListRecyView = Utils.findRequiredViewAsType(source, R.id.goods_list_recyview, "field 'goodsListRecyView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShopActivity target = this.target;
    // A second call finds target already null and throws, instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.banner = null;
    target.barLayout = null;
    target.typeRecyclerView = null;
    target.goodsListRecyView = null;
    target.tvMore = null;
    target.btnSearch = null;
    target.edKey = null;
    target.smartRefreshLayout = null;
    target.ivVoices = null;
  }
}
