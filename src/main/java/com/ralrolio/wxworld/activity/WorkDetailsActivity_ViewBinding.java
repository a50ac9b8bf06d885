/*
 * Binds and releases WorkDetailsActivity's view fields for ButterKnife: the constructor looks up
 * each @BindView id under a root view and assigns it to the matching field, and unbind clears
 * those same fields. Binding needs the activity's layout already in place, because every lookup is
 * required; unbind may run only once per instance.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class WorkDetailsActivity_ViewBinding implements Unbinder {
    private WorkDetailsActivity target;

    @UiThread
    public WorkDetailsActivity_ViewBinding(WorkDetailsActivity workDetailsActivity) {
        // Uses the window's decor view as the search root, so the ids must already be present in
        // the layout set on the activity.
        this(workDetailsActivity, workDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public WorkDetailsActivity_ViewBinding(WorkDetailsActivity workDetailsActivity, View view) {
        // target is kept only so that unbind can find the fields to clear.
        this.target = workDetailsActivity;
        // Each lookup fails with an error that names the quoted field if the id is absent under
        // the root or its view is not of the given class. A layout change that drops or retypes
        // one of these views therefore fails at binding time.
        workDetailsActivity.barLayout = Utils.findRequiredViewAsType(view, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        workDetailsActivity.tvJobName = Utils.findRequiredViewAsType(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        workDetailsActivity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        workDetailsActivity.tvTag1 = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag1'", TextView.class);
        workDetailsActivity.tvTag2 = Utils.findRequiredViewAsType(view, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
        workDetailsActivity.tvTag3 = Utils.findRequiredViewAsType(view, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
        workDetailsActivity.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        workDetailsActivity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tvUserName'", TextView.class);
        workDetailsActivity.tvGsName = Utils.findRequiredViewAsType(view, R.id.tv_gs_name, "field 'tvGsName'", TextView.class);
        workDetailsActivity.tvGsDesc = Utils.findRequiredViewAsType(view, R.id.tv_gs_desc, "field 'tvGsDesc'", TextView.class);
        workDetailsActivity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        workDetailsActivity.tvFbzZw = Utils.findRequiredViewAsType(view, R.id.tv_fbz_zw, "field 'tvFbzZw'", TextView.class);
        workDetailsActivity.ivCall = Utils.findRequiredViewAsType(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        workDetailsActivity.ivSc = Utils.findRequiredViewAsType(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
        workDetailsActivity.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        workDetailsActivity.ivGsHead = Utils.findRequiredViewAsType(view, R.id.iv_gs_head, "field 'ivGsHead'", ImageView.class);
        workDetailsActivity.btnTd = Utils.findRequiredViewAsType(view, R.id.btn_td, "field 'btnTd'", AppCompatButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WorkDetailsActivity workDetailsActivity = this.target;
        // A null target means unbind has already run, so a second call throws instead of doing
        // nothing.
        if (workDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind on this instance reaches the
        // check above.
        this.target = null;
        // Every field bound in the constructor is set to null here, so the activity no longer
        // holds its views and any code that reads them afterwards sees null.
        workDetailsActivity.barLayout = null;
        workDetailsActivity.tvJobName = null;
        workDetailsActivity.tvMoney = null;
        workDetailsActivity.tvTag1 = null;
        workDetailsActivity.tvTag2 = null;
        workDetailsActivity.tvTag3 = null;
        workDetailsActivity.tvAddress = null;
        workDetailsActivity.tvUserName = null;
        workDetailsActivity.tvGsName = null;
        workDetailsActivity.tvGsDesc = null;
        workDetailsActivity.tvContent = null;
        workDetailsActivity.tvFbzZw = null;
        workDetailsActivity.ivCall = null;
        workDetailsActivity.ivSc = null;
        workDetailsActivity.ivHead = null;
        workDetailsActivity.ivGsHead = null;
        workDetailsActivity.btnTd = null;
    }
}
