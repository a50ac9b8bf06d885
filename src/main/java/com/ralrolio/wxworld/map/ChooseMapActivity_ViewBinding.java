/*
 * Binds the views of a ChooseMapActivity layout to that activity's fields and clears them again,
 * following the ButterKnife Unbinder contract. A caller creates the binding once the content view
 * exists, which fills all ten fields from the view tree. Later it calls unbind once to drop those
 * references.
 */
package com.ralrolio.wxworld.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class ChooseMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. After that it is null, which marks the binding as
   * cleared.
   */
  private ChooseMapActivity target;

  @UiThread
  public ChooseMapActivity_ViewBinding(ChooseMapActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMapActivity_ViewBinding(ChooseMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name appears in the error message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    // Field cardView1 is bound to id cardView, while cardView2 above is bound to id cardView2.
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView1'", CardView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ibus_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toprecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerview, "field 'toprecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMapActivity target = this.target;
    // A second call to unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind.
    target.barLayout = null;
    target.tvCity = null;
    target.edKey = null;
    target.btnSearch = null;
    target.ivVoices = null;
    target.cardView2 = null;
    target.cardView1 = null;
    target.mapView = null;
    target.recyclerView = null;
    target.toprecyclerView = null;
  }
}
