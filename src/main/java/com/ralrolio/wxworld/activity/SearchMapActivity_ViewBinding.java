/*
 * Looks up the ten views of the search screen in a root view, casts each to its declared type and
 * stores it in the matching field of a SearchMapActivity, and unbind later nulls those same
 * fields. Binding happens inside the constructor, so the layout holding every listed id must
 * already be in the activity's window or in the view passed as source. unbind may run only once,
 * because the first call drops the stored activity and a second call then throws.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchMapActivity_ViewBinding implements Unbinder {
  private SearchMapActivity target;

  @UiThread
  public SearchMapActivity_ViewBinding(SearchMapActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMapActivity_ViewBinding(SearchMapActivity target, View source) {
    this.target = target;

    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.serchrecycleview, "field 'recyclerView'", RecyclerView.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", EditText.class);
    target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
    target.moreArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.clearAllRecords = Utils.findRequiredViewAsType(source, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and the field is cleared first, so the check turns a
    // repeated unbind into an IllegalStateException instead of a silent second pass.
    SearchMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity keeps no references to the views of a layout it has
    // finished with.
    target.btnSearch = null;
    target.recyclerView = null;
    target.edKey = null;
    target.ivVoices = null;
    target.moreArrow = null;
    target.tvCity = null;
    target.clearAllRecords = null;
    target.mHistoryContent = null;
    target.tagFlowLayout = null;
    target.magicIndicator = null;
  }
}
