/*
 * Binds the views of a ChooseMapAddressActivity layout to that activity's nine fields and clears
 * them again, following the ButterKnife Unbinder contract. The constructors look each view up by
 * id and class. Afterwards unbind can be called exactly once to release the references.
 */
package com.ralrolio.wxworld.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChooseMapAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value means the bindings were already
   * cleared.
   */
  private ChooseMapAddressActivity target;

  @UiThread
  public ChooseMapAddressActivity_ViewBinding(ChooseMapAddressActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMapAddressActivity_ViewBinding(ChooseMapAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view does not match the given
    // class. The quoted field name is used in the error text.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'mSearchView'", SearchView.class);
    target.mInputListView = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'mInputListView'", ListView.class);
    target.SearchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'SearchList'", ListView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMapAddressActivity target = this.target;
    // Calling unbind twice throws here. The target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from keeping references to views after unbind.
    target.mMapView = null;
    target.tvAddress = null;
    target.tvCity = null;
    target.mSearchView = null;
    target.mInputListView = null;
    target.SearchList = null;
    target.titlebar = null;
    target.ivVoices = null;
    target.cardView = null;
  }
}
