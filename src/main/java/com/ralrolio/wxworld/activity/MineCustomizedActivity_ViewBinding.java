/*
 * Connects MineCustomizedActivity's four view fields to the views in its layout and nulls them on
 * unbind. The one-argument constructor looks them up in the activity's decor view. The
 * two-argument constructor assigns magicIndicator, barLayout, smartRefreshLayout and recyclerView
 * by id from any given root.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCustomizedActivity_ViewBinding implements Unbinder {
    private MineCustomizedActivity target;

    @UiThread
    public MineCustomizedActivity_ViewBinding(MineCustomizedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCustomizedActivity_ViewBinding(MineCustomizedActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source or the view found has another
        // type, so binding fails at once rather than leaving a null field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is captured and cleared first; calling unbind() again finds it null and
        // throws "Bindings already cleared."
        MineCustomizedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.barLayout = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
