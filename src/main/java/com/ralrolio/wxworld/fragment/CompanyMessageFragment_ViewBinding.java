/*
 * Connects CompanyMessageFragment's view fields to an inflated layout. The constructor looks up
 * each view by id and casts it to the field's type. unbind drops the fragment reference and nulls
 * every field, so the fragment no longer holds those views.
 */
package com.ralrolio.wxworld.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;

public class CompanyMessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CompanyMessageFragment target;

  @UiThread
  public CompanyMessageFragment_ViewBinding(CompanyMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has another type, and the
    // error message names the quoted field. All ten fields are required.
    target.ivGsLogo = Utils.findRequiredViewAsType(source, R.id.iv_gs_logo, "field 'ivGsLogo'", ImageView.class);
    target.edGsName = Utils.findRequiredViewAsType(source, R.id.ed_gs_name, "field 'edGsName'", EditText.class);
    target.edGsNickName = Utils.findRequiredViewAsType(source, R.id.ed_gs_nickname, "field 'edGsNickName'", EditText.class);
    target.tvChooseHy = Utils.findRequiredViewAsType(source, R.id.tv_choose_hy, "field 'tvChooseHy'", TextView.class);
    target.tvChooseGm = Utils.findRequiredViewAsType(source, R.id.tv_choose_gm, "field 'tvChooseGm'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.edAuther = Utils.findRequiredViewAsType(source, R.id.ed_auther, "field 'edAuther'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edFbzWz = Utils.findRequiredViewAsType(source, R.id.ed_fbz_wz, "field 'edFbzWz'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyMessageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, every one of these fragment fields is null until a new binding is made.
    target.ivGsLogo = null;
    target.edGsName = null;
    target.edGsNickName = null;
    target.tvChooseHy = null;
    target.tvChooseGm = null;
    target.tvStatus = null;
    target.edAuther = null;
    target.edMobile = null;
    target.edFbzWz = null;
    target.btnSubmit = null;
  }
}
