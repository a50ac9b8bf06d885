/*
 * Wires a MineFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each field's view by id under the given root and stores it on the target.
 * unbind then clears the stored target and sets each of those fields back to null. The two calls
 * pair up: one construction, then one unbind, because a second unbind finds no target and throws.
 * Between them the fragment can use its fields; after unbind it sees null in each of them.
 */
package com.ralrolio.wxworld.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.RoundLinearLayout;

/**
 * Implements ButterKnife's Unbinder, so code that holds it only as an Unbinder can still release
 * these bindings through unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, which
   * stores null here to mark the bindings as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The field name and id differ here: btnVoice is filled from R.id.btn, so renaming either side
    // means changing this line with it.
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btnVoice'", AppCompatButton.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitle'", CrosheTabBarLayout.class);
    target.lineUnlogin = Utils.findRequiredViewAsType(source, R.id.line_unlogin, "field 'lineUnlogin'", LinearLayoutCompat.class);
    target.lineMineDz = Utils.findRequiredViewAsType(source, R.id.line_mine_dz, "field 'lineMineDz'", LinearLayout.class);
    target.lineMineJc = Utils.findRequiredViewAsType(source, R.id.line_mine_jc, "field 'lineMineJc'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.relBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnXf = Utils.findRequiredViewAsType(source, R.id.btn_xf, "field 'btnXf'", TextView.class);
    target.lineBg = Utils.findRequiredViewAsType(source, R.id.line_bg, "field 'lineBg'", RoundLinearLayout.class);
    target.lineMineSc = Utils.findRequiredViewAsType(source, R.id.line_mine_sc, "field 'lineMineSc'", LinearLayout.class);
    target.lineMineIntegeralRecored = Utils.findRequiredViewAsType(source, R.id.line_mine_integeral_recored, "field 'lineMineIntegeralRecored'", LinearLayout.class);
    target.linemIneJob = Utils.findRequiredViewAsType(source, R.id.line_mine_job, "field 'linemIneJob'", LinearLayout.class);
    target.lineShop = Utils.findRequiredViewAsType(source, R.id.line_shop, "field 'lineShop'", LinearLayout.class);
    target.lineMineRsumes = Utils.findRequiredViewAsType(source, R.id.line_mine_rsume, "field 'lineMineRsumes'", LinearLayout.class);
    target.lineMyOrder = Utils.findRequiredViewAsType(source, R.id.line_my_order, "field 'lineMyOrder'", LinearLayout.class);
    target.linePublish = Utils.findRequiredViewAsType(source, R.id.line_publish, "field 'linePublish'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvpoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvpoints'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvMisTake = Utils.findRequiredViewAsType(source, R.id.tv_mistake, "field 'tvMisTake'", TextView.class);
    target.lineMineAddress = Utils.findRequiredViewAsType(source, R.id.line_mine_address_manager, "field 'lineMineAddress'", LinearLayoutCompat.class);
    target.lineMisTake = Utils.findRequiredViewAsType(source, R.id.line_mistake, "field 'lineMisTake'", LinearLayout.class);
    target.lineJf = Utils.findRequiredViewAsType(source, R.id.line_jf, "field 'lineJf'", LinearLayout.class);
    target.lineLike = Utils.findRequiredViewAsType(source, R.id.line_like, "field 'lineLike'", LinearLayout.class);
    target.relVip = Utils.findRequiredViewAsType(source, R.id.rel_vip, "field 'relVip'", RelativeLayout.class);
    // findRequiredView does no cast, so a view of any type with this id is accepted and only a
    // missing id fails.
    target.unRead = Utils.findRequiredView(source, R.id.v_unred, "field 'unRead'");
    target.lineShare = Utils.findRequiredViewAsType(source, R.id.line_share, "field 'lineShare'", LinearLayoutCompat.class);
    target.lineMineScAddress = Utils.findRequiredViewAsType(source, R.id.line_mine_sc_address_manager, "field 'lineMineScAddress'", LinearLayoutCompat.class);
    target.tvVipFlag = Utils.findRequiredViewAsType(source, R.id.tv_vip_flag, "field 'tvVipFlag'", TextView.class);
    target.ivOpenVip = Utils.findRequiredViewAsType(source, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    target.ivQybz = Utils.findRequiredViewAsType(source, R.id.iv_qybz, "field 'ivQybz'", ImageView.class);
    target.ivMapDz = Utils.findRequiredViewAsType(source, R.id.iv_map_dz, "field 'ivMapDz'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvChageCity = Utils.findRequiredViewAsType(source, R.id.tv_change_city, "field 'tvChageCity'", TextView.class);
    // Ids such as base_title_layout, tv_city and smartRefreshLayout also appear in TabFragment's
    // binding. Each lookup searches only under its own source root, so the same id in two layouts
    // does not clash.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // The null check makes unbind a one-time call: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding stops referring to the fragment and
    // a later unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no references to
    // views of a destroyed layout. A field added to the constructor needs a matching line in this
    // list.
    target.btnVoice = null;
    target.baseTitle = null;
    target.lineUnlogin = null;
    target.lineMineDz = null;
    target.lineMineJc = null;
    target.ivSetting = null;
    target.relBg = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.btnXf = null;
    target.lineBg = null;
    target.lineMineSc = null;
    target.lineMineIntegeralRecored = null;
    target.linemIneJob = null;
    target.lineShop = null;
    target.lineMineRsumes = null;
    target.lineMyOrder = null;
    target.linePublish = null;
    target.ivHead = null;
    target.tvSend = null;
    target.tvpoints = null;
    target.tvLike = null;
    target.tvMisTake = null;
    target.lineMineAddress = null;
    target.lineMisTake = null;
    target.lineJf = null;
    target.lineLike = null;
    target.relVip = null;
    target.unRead = null;
    target.lineShare = null;
    target.lineMineScAddress = null;
    target.tvVipFlag = null;
    target.ivOpenVip = null;
    target.ivQybz = null;
    target.ivMapDz = null;
    target.ivMessage = null;
    target.tvCity = null;
    target.tvChageCity = null;
    target.smartRefreshLayout = null;
  }
}
