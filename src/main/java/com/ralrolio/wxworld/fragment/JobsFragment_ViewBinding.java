/*
 * Binds the job form's views into JobsFragment's fields and clears them again. The constructor
 * resolves each id under the root view, checks the class and assigns the field. unbind detaches
 * the target and nulls the same fields, and a second call throws.
 */
package com.ralrolio.wxworld.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;

public class JobsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private JobsFragment target;

  /**
   * An id missing from the layout, or one whose view is of another class, throws here and names
   * the field. The check box with id box feeds boxUrgent.
   */
  @UiThread
  public JobsFragment_ViewBinding(JobsFragment target, View source) {
    this.target = target;

    // Each field declared with @BindView in JobsFragment has one line here with the same id and
    // class. Changing either side alone breaks the match.
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.edZwName = Utils.findRequiredViewAsType(source, R.id.ed_zw_name, "field 'edZwName'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.edWorkAddress = Utils.findRequiredViewAsType(source, R.id.ed_work_address, "field 'edWorkAddress'", EditText.class);
    target.edWorkDetailsAddress = Utils.findRequiredViewAsType(source, R.id.ed_work_details_address, "field 'edWorkDetailsAddress'", EditText.class);
    target.boxUrgent = Utils.findRequiredViewAsType(source, R.id.box, "field 'boxUrgent'", AppCompatCheckBox.class);
    target.boxNormal = Utils.findRequiredViewAsType(source, R.id.box2, "field 'boxNormal'", AppCompatCheckBox.class);
    target.edZwms = Utils.findRequiredViewAsType(source, R.id.ed_zw_ms, "field 'edZwms'", AppCompatEditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so calling unbind twice throws
    // IllegalStateException.
    JobsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor one for one, so the fragment keeps no view
    // references once unbind returns.
    target.tvEducation = null;
    target.tvExperience = null;
    target.tvWorkType = null;
    target.edZwName = null;
    target.tvMoney = null;
    target.edWorkAddress = null;
    target.edWorkDetailsAddress = null;
    target.boxUrgent = null;
    target.boxNormal = null;
    target.edZwms = null;
    target.btnSure = null;
    target.tvNum = null;
    target.btnChoose = null;
  }
}
