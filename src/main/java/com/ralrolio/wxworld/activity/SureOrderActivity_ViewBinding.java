/*
 * Binds SureOrderActivity's twelve view fields to the ids named in its BindView annotations,
 * casting each found view to the field's type, and nulls them all on unbind. The one-argument
 * constructor searches the window's decor view, so it needs the content view already set.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

public class SureOrderActivity_ViewBinding implements Unbinder {
  private SureOrderActivity target;

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the quoted
    // field, so mismatches between layout and fields show up at bind time.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvuserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvuserName'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressDetails'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvNeedPont = Utils.findRequiredViewAsType(source, R.id.tv_need_point, "field 'tvNeedPont'", TextView.class);
    target.tvYfMoney = Utils.findRequiredViewAsType(source, R.id.tv_yf_money, "field 'tvYfMoney'", TextView.class);
    target.tvTotatlPointNum = Utils.findRequiredViewAsType(source, R.id.tv_totatl_point_num, "field 'tvTotatlPointNum'", TextView.class);
    target.relAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'relAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureOrderActivity target = this.target;
    // Unbinding is allowed once; target is cleared before the fields, so a repeat call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any later use of them,
    // such as the presenter callbacks in the activity, would then see null.
    target.barLayout = null;
    target.ivGoods = null;
    target.tvuserName = null;
    target.tvAddressDetails = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.tvPayPoint = null;
    target.tvPayMoney = null;
    target.tvNeedPont = null;
    target.tvYfMoney = null;
    target.tvTotatlPointNum = null;
    target.relAddress = null;
  }
}
