/*
 * Binds TabFragment's eleven @BindView fields to views under an inflated root and later releases
 * them. The constructor finds each id and casts it to the field's type. It fails with an
 * IllegalStateException that names the field when an id is missing or has another type. unbind
 * clears the target first, then nulls each field, and throws if called a second time.
 * TabFragment's initDatas and configViews dereference these fields, so they need to run after
 * construction and before unbind.
 */
package com.ralrolio.wxworld.fragment;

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

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Each id here matches the @BindView annotation on the same field in TabFragment, so changing
    // one side means changing the other.
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerView'", RecyclerView.class);
    target.jobListRecyView = Utils.findRequiredViewAsType(source, R.id.job_list_recyview, "field 'jobListRecyView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvcreat = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvcreat'", TextView.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", EditText.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    // A second unbind throws here, because the first one left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor set, so the fragment keeps no references to
    // views of a destroyed layout.
    target.banner = null;
    target.barLayout = null;
    target.smartRefreshLayout = null;
    target.typeRecyclerView = null;
    target.jobListRecyView = null;
    target.tvMore = null;
    target.tvCity = null;
    target.tvcreat = null;
    target.edKey = null;
    target.ivVoices = null;
    target.btnSearch = null;
  }
}
