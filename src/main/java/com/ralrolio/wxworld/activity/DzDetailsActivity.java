/*
 * Shows one custom order's details and outlines its area on an AMap map, and starts a WeChat
 * payment for it. initDatas sends the order id from the launching intent's "id" extra to
 * dzOrderdetail. On success it fills the text views, stores up to four corner points and calls
 * init, which draws the area and moves the camera to it. The pay button asks nowpay for the
 * payment fields, copies them into a PayReq and sends it through the IWXAPI made in onCreate. A
 * pay response that reaches onResp through handleIntent closes the screen.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.DzDetailsEntity;
import com.ralrolio.wxworld.entity.PayEntity;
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

public class DzDetailsActivity extends BaseActivity implements AMap.OnMapClickListener, IWXAPIEventHandler {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * Stays null until init finds a fourth corner, so it also records whether the map has been set
     * up.
     */
    private AMap aMap;
    /**
     * Created in initDatas and reused by the pay click, so initDatas must have run before the
     * button is tapped.
     */
    private UsePresenter usePresenter;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Corner points of the order area, taken from the first four location entries. Any corner
     * stays null if fewer than four arrive, and then no area is drawn; entries past the fourth are
     * ignored.
     */
    private LatLng latLng1;
    private LatLng latLng2;
    private LatLng latLng3;
    private LatLng latLng4;
    private Polygon polygon;//通过此对象来控制多边形

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_pay)
    TextView tvpay;

    /**
     * Created in onCreate, then used both to send the pay request and to route incoming intents to
     * onReq and onResp.
     */
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dz_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView keeps its own lifecycle; it must receive onCreate with the saved state before
        // getMap is used in init.
        mapView.onCreate(savedInstanceState);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Passes the launch intent to the WeChat SDK, which calls back onReq or onResp on this
        // activity if the intent carries one.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled here, and each one finishes the activity whatever errCode
        // holds.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = baseResp.errCode;
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the pay click reading
        // the "id" extra, see this newer intent.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("定制详情");
        usePresenter = new UsePresenter(this);

        Map<String, Object> params = new HashMap<>();
        params.put("wxapp_id", "10001");
        params.put("token", FastData.getToken());
        params.put("order_id", getIntent().getStringExtra("id"));

        usePresenter.dzOrderdetail(Util.body(params), response -> {
            if (response.getCode() == 1) {
                DzDetailsEntity.ModelBean modelBean = response.getData().getModel();
                List<DzDetailsEntity.ModelBean.LocationBean> location = modelBean.getLocation();
                // Index i decides which corner is filled. With three entries, latLng4 stays null
                // and init draws nothing. Double.valueOf throws NumberFormatException if a lat or
                // lng string is not a number.
                for (int i = 0; i < location.size(); i++) {
                    if (i == 0) {
                        latLng1 = new LatLng(Double.valueOf(location.get(i).getLat()), Double.valueOf(location.get(i).getLng()));
                    } else if (i == 1) {
                        latLng2 = new LatLng(Double.valueOf(location.get(i).getLat()), Double.valueOf(location.get(i).getLng()));
                    } else if (i == 2) {
                        latLng3 = new LatLng(Double.valueOf(location.get(i).getLat()), Double.valueOf(location.get(i).getLng()));
                    } else if (i == 3) {
                        latLng4 = new LatLng(Double.valueOf(location.get(i).getLat()), Double.valueOf(location.get(i).getLng()));
                    }
                }

                // String concatenation makes setText take a CharSequence, so the price is never
                // treated as a resource id.
                tvPrices.setText(modelBean.getPay_price() + "");
                tvCode.setText("订单编号: " + modelBean.getOrder_no());
                tvStatus.setText(" " + modelBean.getStatus().getText());
                tvTitle.setText(" " + modelBean.getAddress());
                // Width 3 and length 5 give " 3m*5m".
                tvCc.setText(" " + modelBean.getWidth() + "m*" + modelBean.getLength() + "m");
                tvCz.setText(modelBean.getCategory().getName());
                tvRemark.setText(modelBean.getRemark());

                // The pay button shows only when the status text matches the compared label
                // exactly. INVISIBLE keeps its space in the layout.
                if(!modelBean.getStatus().getText().equals("待付款")){
                    tvpay.setVisibility(View.INVISIBLE);
                }else {
                    tvpay.setVisibility(View.VISIBLE);
                }
                // Called only after the corner fields are set, because init tests latLng4 to
                // decide whether to draw.
                init();
            } else {
                ToastUtils.showShort(response.getMessage());
            }

        }, throwable -> {
            // Timeouts and unknown hosts show a toast, a ConnectException shows none, and every
            // error is logged.
            if (throwable instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {//判断连接异常
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });


    }

    private void init() {
        // The null check means the polygon and camera are set up only once per activity, and only
        // when all four corners arrived.
        if (aMap == null && latLng4 != null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The polygon joins the corners in the order the server sent them and closes the last one
        // back to the first.
        aMap.setOnMapClickListener(this);
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.add(latLng1);
        polygonOptions.add(latLng2);
        polygonOptions.add(latLng3);
        polygonOptions.add(latLng4);
        //返回值polygon为创建的多边形
        polygon = aMap.addPolygon(polygonOptions.strokeWidth(4).strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(50, 1, 1, 1)));


        // The bounds are the smallest box that contains all four corners, so the camera frames the
        // whole area whatever its shape.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(latLng1)
                .include(latLng2)
                .include(latLng3)
                .include(latLng4)
                .build();

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 13));//第二个参数为四周留空宽度

    }

    @Override
    public void configViews() {
        // Pays for the same order as the details request, reading the id from the current intent
        // when the click happens.
        tvpay.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("token", FastData.getToken());
            params.put("wxapp_id", "10001");
            params.put("order_id", getIntent().getStringExtra("id"));
            usePresenter.nowpay(Util.body(params), response -> {
                if (response.getCode() == 1) {
                    PayEntity.PaymentBean paymentBean = response.getData().getPayment();

                    // Every field except packageValue comes from the server's payment data. The
                    // timestamp is turned into a string because PayReq holds it as text.
                    PayReq req = new PayReq();
                    req.appId = paymentBean.getAppid();
                    req.partnerId = paymentBean.getPartner_id();
                    req.prepayId = paymentBean.getPrepay_id();
                    req.nonceStr = paymentBean.getNoncestr();
                    req.timeStamp = paymentBean.getTimestamp()+"";
                    req.packageValue = "Sign=WXPay";
                    req.sign = paymentBean.getSign();
                    // The WeChat app takes over from here, and its result returns through
                    // handleIntent to onResp.
                    api.sendReq(req);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }

            }, throwable -> {
                if (throwable instanceof SocketTimeoutException) {//判断超时异常
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {//判断连接异常
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });

    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }
}
