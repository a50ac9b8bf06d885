package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.AffirmOrderEntity;
import com.ralrolio.wxworld.entity.GoodsPayEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Order confirmation for one item paid with points. It also receives WeChat pay results as the
 * IWXAPIEventHandler.
 */
public class SureOrderActivity extends BaseActivity implements IWXAPIEventHandler {

  @BindView(R.id.base_title_layout)
  CrosheTabBarLayout barLayout;
  @BindView(R.id.iv_goods)
  ImageView       ivGoods;
  @BindView(R.id.tv_username)
  TextView        tvuserName;
  @BindView(R.id.tv_address)
  TextView        tvAddressDetails;
  @BindView(R.id.btn_submit)
  Button          btnSubmit;
  @BindView(R.id.tv_title)
  TextView        tvTitle;
  @BindView(R.id.tv_pay_point)
  TextView        tvPayPoint;
  @BindView(R.id.tv_pay_money)
  TextView        tvPayMoney;
  @BindView(R.id.tv_need_point)
  TextView        tvNeedPont;
  @BindView(R.id.tv_yf_money)
  TextView        tvYfMoney;
  @BindView(R.id.tv_totatl_point_num)
  TextView        tvTotatlPointNum;
  @BindView(R.id.rl_address)
  RelativeLayout  relAddress;


  private UsePresenter usePresenter;
  private IWXAPI       api;
  /**
   * Express fee of the first listed goods, set by sureOrder(). exchangerGoods() starts a WeChat
   * payment when it is not 0, or when the exchange answer carries a payment (the preview may not
   * have arrived yet).
   */
  private float        expressmoney;

  @Override
  public int getLayoutId() {
    return R.layout.activity_sure_order;
  }

  @Override
  public void initDatas() {
    barLayout.setTitle("确认订单");
    api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    // Passing the intent here and in onNewIntent is what delivers WeChat callbacks to
    // onReq/onResp.
    api.handleIntent(getIntent(), this);
    usePresenter = new UsePresenter(this);
  }

  /**
   * Fetches the order preview for one unit of the goods id from the intent. It runs on every
   * onResume, so the address is refreshed after returning from AddressListActivity.
   */
  private void sureOrder() {
    Map<String, String> postMap = new HashMap<>();
    postMap.put("token", FastData.getToken());
    postMap.put("wxapp_id", "10001");
    postMap.put("goods_num", "1");
    postMap.put("goods_id", getIntent().getStringExtra("goodsid"));
    postMap.put("goods_sku_id", "0");
    usePresenter.AffirmOrder(postMap, response -> {
      // Code 1 means success. Any other code only shows the server message.
      if (response.getCode() == 1) {
        AffirmOrderEntity data = response.getData();
        List<AffirmOrderEntity.GoodsListBean> goods_list = data.getGoods_list();

        // With no address in the response, the address views keep their current text.
        if (data.getAddress() != null) {
          AffirmOrderEntity.AddressBean address = data.getAddress();
          tvuserName.setText(address.getName() + "  " + address.getPhone());
          tvAddressDetails.setText(address.getRegion().getProvince() + "  " + address.getRegion().getCity() + "  " + address.getRegion().getRegion() + "  " + address.getDetail());
        }

        // Only the first goods entry is shown. An empty list leaves the goods views and
        // expressmoney unchanged.
        if (goods_list.size() > 0) {
          AffirmOrderEntity.GoodsListBean bean = goods_list.get(0);
          tvTitle.setText(bean.getGoods_name());
          tvNeedPont.setText("需要积分:" + bean.getNeed_points_num());
          //设置圆角
          RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
          Glide.with(mContext)
              .load(bean.getGoods_image())
              .apply(options)
              .into(ivGoods);
          tvTotatlPointNum.setText(bean.getNeed_points_num() + "积分");
          tvYfMoney.setText("¥" + bean.getExpress_price());
          tvPayMoney.setText("¥" + bean.getExpress_price());
          tvPayPoint.setText(bean.getNeed_points_num()+"");
          expressmoney = Float.valueOf(bean.getExpress_price());
        }
      } else {
        ToastUtils.showShort(response.getMessage());
      }
    }, e -> {
      if(e instanceof SocketTimeoutException ){
        ToastUtils.showShort("网络请求超时");
      }else if(e instanceof ConnectException){
        //连接失败时不提示

      }else if(e instanceof UnknownHostException){
        ToastUtils.showShort("当前网络不可用，请稍后再试。");
      }
      Log.i("TAG", "ssss" + e.getMessage());
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first resume too, so the preview also loads when the screen opens.
    sureOrder();
  }

  @Override
  public void configViews() {
    relAddress.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putBoolean("selectAddress", true);
      ActivityUtils.startActivity(bundle, SureOrderActivity.this, AddressListActivity.class);
    });
    // Reads the goods id from the current intent, which onNewIntent may have replaced.
    btnSubmit.setOnClickListener(v -> exchangerGoods(getIntent().getStringExtra("goodsid")));
  }

  /**
   * 立即兑换
   */
  private void exchangerGoods(String goodsid) {
    Map<String, String> postMap = new HashMap<>();
    postMap.put("goods_id", goodsid);
    postMap.put("goods_num", "1");
    postMap.put("goods_sku_id", "0");
    postMap.put("wxapp_id", "10001");
    postMap.put("token", FastData.getToken());
    // A code other than 1 shows nothing to the user.
    usePresenter.exchangeGoods(Util.body(postMap), entity -> {
      if (entity.getCode() == 1) {
        //兑换成功：无运费直接跳转到积分兑换列表，否则去微信支付
        if (expressmoney==0 && entity.getData().getPayment() == null){
          ActivityUtils.startActivity(SureOrderActivity.this,IntegralOrderActivity.class);
          ToastUtils.showShort("兑换成功");
          return;
        }
        GoodsPayEntity.DataBean.PaymentBean payment = entity.getData().getPayment();
        PayReq request = new PayReq();
        request.appId = payment.getAppid();
        request.partnerId = payment.getPartner_id();
        request.prepayId = payment.getPrepay_id();
        request.nonceStr = payment.getNoncestr();
        // PayReq takes the timestamp as a string.
        request.timeStamp = payment.getTimestamp() + "";
        request.packageValue = "Sign=WXPay";
        request.sign = payment.getSign();
        // The result comes back through onResp when WeChat returns to this activity.
        api.sendReq(request);
      }
    }, e -> {
      if (e instanceof SocketTimeoutException) {
        ToastUtils.showShort("网络请求超时");
      } else if (e instanceof ConnectException) {
        //连接失败时不提示

      } else if (e instanceof UnknownHostException) {
        ToastUtils.showShort("当前网络不可用，请稍后再试。");
      }
      Log.i("TAG", "ssss" + e.getMessage());
    });
  }

  @Override
  public void addDisposable(@NotNull Disposable disposable) {

  }

  @NotNull
  @Override
  public AppCompatActivity getCurrentActivity() {
    return this;
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Any pay result, whether success, failure or cancel, closes this screen.
    if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      int wxCode = baseResp.errCode;
      finish();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // After setIntent, later getIntent() calls see the new extras, including goodsid.
    setIntent(intent);
    api.handleIntent(intent, this);
  }
}
