/*
 * Copies the views of HomeFragment's layout into the fragment's fields and clears them again. The
 * constructor looks up each id under the given root view and assigns the result to the matching
 * field of the target. unbind releases the target and sets every field it bound back to null. The
 * fragment's fields are usable only between the constructor and unbind.
 */
package com.ralrolio.wxworld.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or if the view found is not of
    // the given class. The quoted field name is what appears in that error, e.g. a missing map
    // view is reported as field 'mMapView'.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.ivVocices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVocices'", ImageView.class);
    target.ivVocices2 = Utils.findRequiredViewAsType(source, R.id.iv_voices2, "field 'ivVocices2'", ImageView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", LinearLayout.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", LinearLayout.class);
    target.btnNav = Utils.findRequiredViewAsType(source, R.id.btn_nav, "field 'btnNav'", AppCompatButton.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    target.lineMapStyle = Utils.findRequiredViewAsType(source, R.id.line_map_style, "field 'lineMapStyle'", LinearLayout.class);
    target.lineKf = Utils.findRequiredViewAsType(source, R.id.line_kf, "field 'lineKf'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel, "field 'relativeLayout'", RelativeLayout.class);
    target.ivZnz = Utils.findRequiredViewAsType(source, R.id.iv_znz, "field 'ivZnz'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.lineLocaton = Utils.findRequiredViewAsType(source, R.id.line_location, "field 'lineLocaton'", LinearLayout.class);
    target.lineLk = Utils.findRequiredViewAsType(source, R.id.line_lk, "field 'lineLk'", LinearLayout.class);
    target.relMessage = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    target.ivLk = Utils.findRequiredViewAsType(source, R.id.iv_lk, "field 'ivLk'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.tvDistances = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistances'", TextView.class);
    target.lineSc = Utils.findRequiredViewAsType(source, R.id.line_sc, "field 'lineSc'", LinearLayout.class);
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.lineFk = Utils.findRequiredViewAsType(source, R.id.line_fk, "field 'lineFk'", LinearLayout.class);
    // This lookup uses findRequiredView rather than findRequiredViewAsType, so it returns a plain
    // View and no class check happens; only a missing id makes it throw.
    target.ivUnRed = Utils.findRequiredView(source, R.id.v_unred, "field 'ivUnRed'");
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    // Ids and field names do not always match: ed_search feeds edKey.
    // Renaming one side leaves the other unchanged.
    target.lineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'lineLeft'", LinearLayout.class);
    target.lineDrver = Utils.findRequiredViewAsType(source, R.id.line_driver, "field 'lineDrver'", LinearLayout.class);
    target.lineBike = Utils.findRequiredViewAsType(source, R.id.line_bike, "field 'lineBike'", LinearLayout.class);
    target.lineWalk = Utils.findRequiredViewAsType(source, R.id.line_walk, "field 'lineWalk'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as TextView, so any view whose class is TextView or a subclass of it satisfies the
    // check for ed_search.
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edKey'", TextView.class);
    target.edToAddress = Utils.findRequiredViewAsType(source, R.id.ed_to_address, "field 'edToAddress'", EditText.class);
    target.ivOpenVip = Utils.findRequiredViewAsType(source, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    target.ivQybz = Utils.findRequiredViewAsType(source, R.id.iv_qybz, "field 'ivQybz'", ImageView.class);
    target.ivMapDz = Utils.findRequiredViewAsType(source, R.id.iv_map_dz, "field 'ivMapDz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // second unbind call then finds null and throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds these
    // views after unbind. A field added to the constructor needs a matching line in this list.
    target.mMapView = null;
    target.ivVocices = null;
    target.ivVocices2 = null;
    target.rel1 = null;
    target.rel2 = null;
    target.btnNav = null;
    target.barLayout = null;
    target.textView = null;
    target.lineMapStyle = null;
    target.lineKf = null;
    target.relativeLayout = null;
    target.ivZnz = null;
    target.ivLocation = null;
    target.btnSearch = null;
    target.lineLocaton = null;
    target.lineLk = null;
    target.relMessage = null;
    target.ivLk = null;
    target.ivCancel = null;
    target.tvLocationAddress = null;
    target.tvDistances = null;
    target.lineSc = null;
    target.ivSc = null;
    target.lineFk = null;
    target.ivUnRed = null;
    target.tvSc = null;
    target.lineLeft = null;
    target.lineDrver = null;
    target.lineBike = null;
    target.lineWalk = null;
    target.tvTitle = null;
    target.edKey = null;
    target.edToAddress = null;
    target.ivOpenVip = null;
    target.ivQybz = null;
    target.ivMapDz = null;
  }
}
