/*
 * Lets a user size a custom map print over an AMap view, price it and pay for it through the
 * WeChat SDK. The server catalogue of categories and sizes feeds a bottom dialog. A chosen size
 * resizes the drag frame through setViewSize, which schedules measureHandler to project the
 * frame's corners to coordinates and measure its edges in km. Dragging the frame (DragEvent) or
 * moving the camera switches to custom size, and each size change calls getPrices. The fields
 * width, height, cateid, isZDY, f1, f2 and latLng1 to latLng4 carry this state from the dialog and
 * the map into the final buyMap request.
 */
package com.ralrolio.wxworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MapDzSizeTypeAdapter;
import com.ralrolio.wxworld.adapter.MapDzTitleTypeAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MapDzEntity;
import com.ralrolio.wxworld.entity.PayEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.entity.getPricesEntity;
import com.ralrolio.wxworld.entity.lngEntity;
import com.ralrolio.wxworld.event.DragEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.DragScaleView2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * One class serves as map listener, location source, location listener, WeChat response handler
 * and click listener, so all of these callbacks read and write the same fields.
 */
public class MapofIndividuationActivity extends BaseActivity implements
        AMap.OnMapLoadedListener,
        AMap.OnMapClickListener,
        LocationSource,
        AMap.OnCameraChangeListener,
        AMapLocationListener,
        IWXAPIEventHandler,
        View.OnClickListener
{


    /**
     * Opens the customer service dialog built in configViews; the number shown in it comes from
     * data.
     */
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    /**
     * Resizable frame laid over the map. measureHandler and DragEvent turn its pixel edges into
     * map coordinates, and buyMap sends those coordinates, so the frame's size on screen decides
     * the ground area ordered.
     */
    @BindView(R.id.ds)
    DragScaleView2 dragScaleView;


    /**
     * Made visible whenever a measurement exceeds the size limit, and hidden again once the frame
     * fits.
     */
    @BindView(R.id.tv_heli)
    TextView tvHl;
    /**
     * Positioned in initMap as a horizontally centred box; only mhandler reads its corners.
     */
    @BindView(R.id.tv)
    TextView tvView;
    @BindView(R.id.iv_up)
    ImageView ivUp;

    /**
     * Width label. It shows the measured km plus either the measured picture metres (custom size)
     * or the chosen spec's metres; tvHeight below does the same for the other side.
     */
    @BindView(R.id.tv_with)
    TextView tvWidth;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    /**
     * Its text is replaced with the price each time a getPrices request succeeds.
     */
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    /**
     * Its layout params are moved next to the frame on every measurement.
     */
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * The list the size dialog shows. The adapter is given this same list, so the code changes it
     * in place and then calls notifyDataSetChanged. It starts with the spec_new entries, which
     * match category index 1, the category selected by default.
     */
    private List<MapDzEntity.SpecBean> spec = new ArrayList<>();
    /**
     * Sizes from the catalogue's spec field; shown when category position 0 is picked.
     */
    private List<MapDzEntity.SpecBean> spec1;
    /**
     * Sizes from spec_new; shown for every category position other than 0.
     */
    private List<MapDzEntity.SpecBean> spec2;
    /**
     * Category id sent with price and order requests, kept as text. It stays "" if the catalogue
     * has fewer than two categories, because only index 1 is preselected.
     */
    private String cateid = "";
    /**
     * Current order size as text, sent as width and length. It holds a spec value, text typed in
     * the dialog, or a two-decimal figure from DragEvent. setViewSize parses it, so it must stay
     * numeric.
     */
    private String width = "";
    private String height = "";

    /**
     * tvView's layout params, changed in place in initMap.
     */
    private RelativeLayout.LayoutParams linearParams;
    private RelativeLayout.LayoutParams linearParams1;
    private View dialogView;
    /**
     * Price label in the size dialog. It is null until the dialog is first opened, which getPrices
     * checks.
     */
    private TextView textView;
    private MapDzSizeTypeAdapter sizeTypeAdapter;
    private TDialog tDialog;
    /**
     * Categories from the catalogue; the select flag on each entry drives the highlight in the
     * type grid.
     */
    private List<MapDzEntity.CategoryBean> category;
    /**
     * Set from the user details response; its getKefu value is the phone number shown and dialled.
     */
    UserInfoEntity data;

    /**
     * The WeChat SDK can return to this activity with a new intent. setIntent keeps getIntent
     * current, and handleIntent passes the result on to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Created in initMap with WXAPIFactory. onNewIntent and buyMap use it, so initMap must have
     * run first.
     */
    private IWXAPI api;

    /**
     * Sends the frame corners, size, category and address to the server and, on success, hands the
     * returned payment fields to WeChat. Corners are added as 1, 2, 4, 3, that is top-left,
     * top-right, bottom-right, bottom-left. The polygon therefore runs round the frame in order
     * instead of crossing its diagonal.
     */
    private void buyMap() {
        // Cleared first so that a second order from the same screen does not append four more
        // corners.
        lngEntities.clear();
        lngEntities.add(new lngEntity(latLng1.latitude + "", latLng1.longitude + ""));
        lngEntities.add(new lngEntity(latLng2.latitude + "", latLng2.longitude + ""));
        lngEntities.add(new lngEntity(latLng4.latitude + "", latLng4.longitude + ""));
        lngEntities.add(new lngEntity(latLng3.latitude + "", latLng3.longitude + ""));

        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("category_id", cateid);
        map.put("width", width);
        // The height field is sent under the key length.
        map.put("length", height);
        // City of the latest location result, which onLocationChanged stores.
        map.put("city_name", location.getCity());
        map.put("use_point", "0");
        // An empty address is still sent as "", while an empty remark below is left out of the
        // request.
        if (!TextUtils.isEmpty(edTitle.getText().toString())) {
            map.put("address", edTitle.getText().toString());
        } else {
            map.put("address", "");
        }
        // Gson turns the four lngEntity objects into a JSON array string, sent as one form field.
        map.put("location", (new Gson().toJson(lngEntities)));
        if (!TextUtils.isEmpty(edRemark.getText().toString())) {
            map.put("remark", edRemark.getText().toString());
        }


        // Code 1 marks success. The payment block is copied field by field into a PayReq. The pay
        // result arrives later through onNewIntent and onResp, not in this callback.
        usePresenter.mapPay(Util.body(map), mapPayBaseResponse -> {
            if (mapPayBaseResponse.getCode() == 1) {
                PayEntity.PaymentBean payment = mapPayBaseResponse.getData().getPayment();

                PayReq re = new PayReq();
                re.appId = payment.getAppid();
                re.partnerId = payment.getPartner_id();
                re.prepayId = payment.getPrepay_id();
                re.nonceStr = payment.getNoncestr();
                // The SDK field is a string, so the numeric timestamp is concatenated to text.
                re.timeStamp = payment.getTimestamp() + "";
                // Fixed package value that the WeChat app payment request expects.
                re.packageValue = "Sign=WXPay";
                re.sign = payment.getSign();
                api.sendReq(re);


            } else {
                ToastUtils.showShort(mapPayBaseResponse.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    /**
     * Latest location result, stored even when its error code is non-zero; buyMap reads its city.
     */
    private AMapLocation location;

    /**
     * Forwards the first result with error code 0 to the map's blue dot, stores it in latLng,
     * starts the pulse marker and stops the client. Because the client is stopped here, the 2000
     * ms repeat set in activate yields one successful result per start.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        location = aMapLocation;
        if (mListener != null && location != null) {
            if (location != null
                    && location.getErrorCode() == 0) {

                mListener.onLocationChanged(location);// 显示系统小蓝点
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // latLng must be set before this call, because startBreatheAnimation places its
                // markers there.
                startBreatheAnimation();
                mLocationClient.stopLocation();
            }

        }
    }

    /**
     * Left empty; only onCameraChangeFinish reacts to camera moves.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * After each pan or zoom the frame covers a different area. Custom mode is therefore turned
     * on, and measureHandler remeasures one second later.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        isZDY = true;
        measureHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created in initDatas. Every server request goes through it, so no request can start before
     * initDatas.
     */
    UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapof_individuation;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    /**
     * Creates the presenter before the user and catalogue requests that use it, and starts a
     * one-shot location lookup for the city name.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("地图定制");
        usePresenter = new UsePresenter(this);
        getUserData();
        getMapDzMessage();
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // city is what getPrices sends as city_name; it stays "" until this callback runs.
                city = aMapLocation.getCity();
            }
        });

        // One second after setup, opens the instructions page from the intent's link extra. The
        // tvDzSm button opens the same page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("url", getIntent().getStringExtra("link"));
                bundle.putString("title", "定制说明");
                bundle.putString("type", "html");
                ActivityUtils.startActivity(bundle, MapofIndividuationActivity.this, BaseWebLinkUrlActivity.class);
            }
        }, 1000);
    }

    /**
     * Loads categories and both size lists, and category index 1 is preselected to supply cateid.
     * In each size list, every entry with is_default 1 is selected and sets width, height, dzwidth
     * and dzheight, resizes the frame and requests a price. spec2 is scanned after spec1, so a
     * default in spec2 sets the final size.
     */
    private void getMapDzMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        usePresenter.mapDzMessage(Util.body(map), response -> {
            if (response.getCode() == 1) {
                category = response.getData().getCategory();
                for (int i = 0; i < category.size(); i++) {
                    // With zero or one category no entry is selected, and cateid keeps "".
                    if (i == 1) {
                        category.get(i).setSelect(true);
                        cateid = "" + category.get(i).getCategory_id();
                    } else {
                        category.get(i).setSelect(false);
                    }
                }
                spec1 = response.getData().getSpec();
                spec2 = response.getData().getSpec_new();

                for (int i = 0; i < spec1.size(); i++) {

                    if (spec1.get(i).getIs_default() == 1) {
                        spec1.get(i).setSelect(true);
                        width = spec1.get(i).getWidth() + "";
                        height = spec1.get(i).getLength() + "";
                        // Numeric copies of the spec size, used for the spec-size labels in
                        // measureHandler and DragEvent. Float.valueOf throws on non-numeric text.
                        dzwidth = Float.valueOf(width);
                        dzheight = Float.valueOf(height);
                        setViewSize(width, height);
                        getPrices(cateid, width, height);
                    } else {
                        spec1.get(i).setSelect(false);
                    }
                }
                // spec gets the same objects as spec2, so the select flags set below also show in
                // the dialog list.
                spec.addAll(spec2);
                for (int i = 0; i < spec2.size(); i++) {

                    if (spec2.get(i).getIs_default() == 1) {
                        spec2.get(i).setSelect(true);
                        width = spec2.get(i).getWidth() + "";
                        height = spec2.get(i).getLength() + "";
                        dzwidth = Float.valueOf(width);
                        dzheight = Float.valueOf(height);

                        setViewSize(width, height);
                        getPrices(cateid, width, height);
                    } else {
                        spec2.get(i).setSelect(false);
                    }
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {

            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    /**
     * initMap reads mMapView and tvView, so it runs after super.onCreate, which has to have set
     * the layout and bound the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    /**
     * MapView needs each lifecycle call forwarded from the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Sets up the WeChat API, the map listeners, the centred tvView box, map UI options and
     * location. Example: on a 1080 px wide screen tvView is 880 px wide with 100 px on each side,
     * 500 px high and 50 px from the top.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Handles the launch intent in case the activity was started with a WeChat result.
        api.handleIntent(getIntent(), this);
        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMapClickListener(this);
        // Registering this activity as location source is what makes the map call activate and
        // deactivate.
        mAMap.setLocationSource(this);
        mAMap.setOnCameraChangeListener(this);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        mWidthScreen = mDisplay.getWidth();
        mDisplay.getHeight();
        linearParams = (RelativeLayout.LayoutParams) tvView.getLayoutParams(); //取控件tv当前的布局参数
        //重新设置布局参数
        linearParams.width = mWidthScreen - 200;
        linearParams.height = 500;
        linearParams.topMargin = 50;
        linearParams.leftMargin = 100;
        tvView.setLayoutParams(linearParams);


        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle_64));
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        // The size and category child clicks restore this same zoom level before they resize the
        // frame.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12.6766f));

        CircleOptions circleOptions = new CircleOptions();
        /*地图画圈*/
        circleOptions.radius(1);
        mAMap.addCircle(circleOptions);


        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        uiSettings.setCompassEnabled(false);       //隐藏地图中的指南针
        // With the location source set above, enabling my-location makes the map call activate,
        // which starts the location client.
        mAMap.setMyLocationEnabled(true);

        // The container's height is known only after layout, so the read is posted; dragScaleView
        // receives it through setHeight.
        relView.post(new Runnable() {
            @Override
            public void run() {
                int height = relView.getHeight();
                dragScaleView.setHeight(height);

            }
        });

    }

    /**
     * Stores the user record in data. It stays null if the request fails, and the phone dialog
     * then shows no number and its call button only closes it.
     */
    private void getUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("city", FastData.getCity());
        // Code 1 marks success, and the whole response data object is kept.
        usePresenter.userDetails(Util.body(map), response -> {
            if (response.getCode() == 1) {
                //设置用户数据
                response.getData().getUserInfo();
                response.getData().getMistake();
                data = response.getData();

            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {

            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {


        // Opens the same instructions page as the delayed launch in initDatas.
        tvDzSm.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", getIntent().getStringExtra("link"));
            bundle.putString("title", "定制说明");
            bundle.putString("type", "html");
            ActivityUtils.startActivity(bundle, MapofIndividuationActivity.this, BaseWebLinkUrlActivity.class);
        });
        // Shows a centred dialog with the customer service number; touching outside does not close
        // it.
        ivCallPhone.setOnClickListener(v -> {
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_call_phone)
                    .setScreenWidthAspect(this, 0.85f)//占用屏幕宽度比例
                    .setGravity(Gravity.CENTER)//居中显示
                    .setCancelableOutside(false)//点击dialog外部不消失，默认true
                    .addOnClickListener(R.id.iv_close_dialog, R.id.btn_call)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tv_phone = viewHolder.getView(R.id.tv_phone);
                            TextView tv_link_server = viewHolder.getView(R.id.tv_link_server);
                            tv_link_server.setText("客服");
                            if (data != null) {
                                tv_phone.setText("客服电话:" + data.getKefu());
                            }
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.btn_call:
                                    // data stays null when the user details request failed, and
                                    // then there is no number to call.
                                    if (data != null) {
                                        Util.callPhone(MapofIndividuationActivity.this, data.getKefu());
                                    }
                                    tDialog.dismiss();
                                    break;
                                case R.id.iv_close_dialog:
                                    tDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        });
        // Both buttons share onClick, which switches on the view id.
        ivUp.setOnClickListener(this::onClick);
        btnBuy.setOnClickListener(this::onClick);
    }


    /**
     * 设置控件宽高
     */
    private void setViewSize(String width, String hei) {
        //控件默认的宽高
        int viewWidth = 350;
        // Turns a size in metres into the frame's pixel size at 350 px per unit of width. Every
        // branch of the first if gives 350 × width, so width 2 gives 700. The ratio of hei to
        // width then picks which side keeps that size. Both strings must parse as numbers, because
        // Double.valueOf and Float.valueOf throw on empty or non-numeric text.
        int viewHeight = 350;
        int if_case = 0;
        // compareTo returns 1 when hei is larger, 0 when the two are equal and -1 when width is
        // larger, as the notes below list.
        if_case = Double.valueOf(hei).compareTo(Double.valueOf(width));
        if (Float.valueOf(width) == 2) {
            viewWidth = 700;
            viewHeight = 700;
        } else if (Float.valueOf(width) > 3) {
            viewWidth = (int) (350 * Float.valueOf(width));
            viewHeight = (int) (350 * Float.valueOf(width));
        } else {
            viewWidth = (int) (350 * Float.valueOf(width));
            viewHeight = (int) (350 * Float.valueOf(width));
        }

        // 高大于宽 if_case==1
        // 宽等高  if_case ==0
        // 宽大于高  if_Case == -1
        if (if_case == 1) {
            // Taller than wide: the height stays at viewHeight and the width is scaled by width /
            // hei. Example: width 1 and length 1.5 give 350 px high and 350 / 1.5 × 1 = 233 px
            // wide.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) dragScaleView.getLayoutParams(); //取控件tv当前的布局参数
            linearParams.width = (int) (viewHeight / Double.valueOf(hei) * Double.valueOf(width));
            linearParams.height = viewHeight;
            dragScaleView.setLayoutParams(linearParams);
        } else if (if_case == 0) {
            // Equal sides: a square of 350 × width px, so 1.5 by 1.5 gives 525 × 525.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) dragScaleView.getLayoutParams(); //取控件tv当前的布局参数
            Double.valueOf(hei);
            Double.valueOf(width);
            linearParams.width = viewWidth;
            linearParams.height = viewHeight;
            dragScaleView.setLayoutParams(linearParams);
        } else {
            // Wider than tall: the width stays at viewWidth and the height is scaled. Example:
            // width 2 and length 1 give 700 px wide and 700 / 2 × 1 = 350 px high.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) dragScaleView.getLayoutParams(); //取控件tv当前的布局参数
            linearParams.width = viewWidth;
            linearParams.height = (int) (viewWidth / Double.valueOf(width) * Double.valueOf(hei));
            dragScaleView.setLayoutParams(linearParams);
        }
        // The 1200 ms delay gives the new LayoutParams time to take effect before measureHandler
        // measures the frame. Reading the edges immediately would return the old size.
        measureHandler.sendEmptyMessageDelayed(0, 1200);

    }

    /**
     * On any message, projects tvView's four corners to map coordinates, clears the map's overlays
     * and puts a non-draggable marker on each corner, adding each corner to boundsBuilder. It
     * overwrites latLng1 to latLng4, the same fields buyMap sends.
     */
    Handler mhandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            int left = tvView.getLeft();
            int right = tvView.getRight();
            int bottom = tvView.getBottom();
            int top = tvView.getTop();
            Point point = new Point();
            Point point1 = new Point();
            Point point2 = new Point();
            Point point3 = new Point();
            point.x = left;
            point.y = top;
            point1.x = right;
            point1.y = top;
            point2.x = left;
            point2.y = bottom;
            point3.x = right;
            point3.y = bottom;
            latLng1 = mAMap.getProjection().fromScreenLocation(point);
            latLng2 = mAMap.getProjection().fromScreenLocation(point1);
            latLng3 = mAMap.getProjection().fromScreenLocation(point2);
            latLng4 = mAMap.getProjection().fromScreenLocation(point3);
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(latLng1);
            latLngList.add(latLng2);
            latLngList.add(latLng3);
            latLngList.add(latLng4);


            Point points = mAMap.getProjection().toScreenLocation(latLng1);
            Point points1 = mAMap.getProjection().toScreenLocation(latLng2);
            Point point2s = mAMap.getProjection().toScreenLocation(latLng3);
            Point point3s = mAMap.getProjection().toScreenLocation(latLng4);


            // clear(true) removes markers and shapes while keeping the my-location layer.
            mAMap.clear(true);
            for (int g = 0; g < latLngList.size(); g++) {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLngList.get(g));

                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dtz)));
                markerOption.draggable(false);
                mAMap.addMarker(markerOption);
                boundsBuilder.include(latLngList.get(g));
            }
        }
    };

    /**
     * Collects every corner that mhandler marks; include only widens the bounds, and nothing here
     * resets them.
     */
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Reused by buyMap for the corner list it serialises.
     */
    private List<lngEntity> lngEntities = new ArrayList<>();
    private String city = "";
    /**
     * Size of the chosen spec as numbers; 0 until the catalogue arrives.
     */
    private float dzwidth = 0;
    private float dzheight = 0;

    //定位需要的声明
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * Pulse marker created on the first good result and reused afterwards. breatheMarker_center
     * sits above it at zIndex 2 and is not animated.
     */
    private Marker breatheMarker = null;
    private Marker breatheMarker_center = null;
    /**
     * User position from the last good result; startBreatheAnimation reads it.
     */
    private LatLng latLng;
    //经纬度
    private LatLng latLng1;
    private LatLng latLng2;
    private LatLng latLng3;
    private LatLng latLng4;
    /**
     * Screen width in pixels, set in initMap.
     */
    private int mWidthScreen;

    /**
     * Called by the map once my-location is enabled. It builds a location client with high
     * accuracy, address lookup, active Wi-Fi scan, mock locations off and a 2000 ms interval, then
     * starts it. onLocationChanged stops it after the first good result.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        mListener = onLocationChangedListener;
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {

    }

    /**
     * Adds the two markers at latLng on the first call, then runs a pulse on the lower marker.
     * Alpha goes from 0.5 to 0 and scale from 1 to 3.5 over 2000 ms, both together and linear,
     * while the upper marker stays as the fixed dot.
     */
    private void startBreatheAnimation() {
        if (breatheMarker == null) {
            LatLng latLng = new LatLng(this.latLng.latitude, this.latLng.longitude);
            breatheMarker = mAMap.addMarker(new MarkerOptions().position(latLng).zIndex(1)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle_64)));

            breatheMarker_center = mAMap.addMarker(new MarkerOptions().position(latLng).zIndex(2)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle_64)));
        }

        AlphaAnimation animationAlpha = new AlphaAnimation(0.5f, 0f);
        animationAlpha.setDuration(2000);
        // A repeat count of -1 repeats without end.
        animationAlpha.setRepeatCount(-1);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3.5f, 1, 3.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);

        // true makes the animations in the set share its interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());

        breatheMarker.setAnimation(animationSet);
        breatheMarker.startAnimation();
    }

    /**
     * Posts the current category, size and city. The returned pay_price is shown on the dialog
     * label, if the dialog exists, and on the buy button. Example: a pay_price of 199 makes the
     * button read 立即订购(¥ 199).
     */
    private void getPrices(String orderCate, String width, String length) {

        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("category_id", orderCate);
        map.put("width", width);
        map.put("length", length);
        map.put("city_name", city);
        map.put("use_point", "0");

        usePresenter.getprice(Util.body(map), getpricesBaseResponse -> {
            if (getpricesBaseResponse.getCode() == 1) {
                getPricesEntity.PriceBean price = getpricesBaseResponse.getData().getPrice();
                // textView is null until showChooseSizeDialog has run once.
                if (textView != null) {
                    textView.setText(price.getPay_price() + "");
                }
                btnBuy.setText("立即订购(¥ " + price.getPay_price() + ")");

            } else {
                ToastUtils.showShort(getpricesBaseResponse.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * Every pay response finishes the activity, whatever its errCode, so success, cancel and
     * failure all close the screen.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 5) { //判断是否是支付请求返回
            int errCode = baseResp.errCode;
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Frame width and height on the ground in km, rounded to five decimals; 0 until the first
     * measurement. The labels show each value divided by 3.5 as metres.
     */
    private float f1, f2;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_up:
                showChooseSizeDialog();
                break;
            case R.id.btn_buy:
                // Blocks the order when either side is over 6 after dividing by 3.5. Example: f1 =
                // 24.5 km gives 7, so the toast shows and nothing else runs; 21 km gives exactly 6
                // and passes.
                if (f1 / 3.5 > 6 || f2 / 3.5 > 6) {
                    ToastUtils.showShort("超出最大定制范围,请调整至合理定制范围或选择定制更大尺寸,点击右上角查看定制说明");
                    break;
                }
                // strRemark is set only by the dialog's buy button. Before that it is null, which
                // TextUtils.isEmpty treats as empty, and the user is sent to the dialog.
                if (TextUtils.isEmpty(strRemark)) {
                    new AlertDialogUtil().show(this, "温馨提示", "下单须填写备注信息？", "去填写", aBoolean -> {
                        showChooseSizeDialog();
                    }, aBoolean -> {
                    });
                    break;
                }
                // After confirmation buyMap runs. edTitle and edRemark already exist, because the
                // remark check above can only pass once the dialog has been built.
                new AlertDialogUtil().show(this, "温馨提示", "请确认知晓并同意定制规则说明,下单成功后将会有客服联系您,您也通过右上角主动联系客服？", "下单支付", aBoolean -> {
                    buyMap();
                }, aBoolean -> {
                });
                break;
        }

    }

    /**
     * Builds a fresh dialog view each time, pre-fills the custom size fields from the last
     * measurement, ticks the custom box in custom mode and requests a price for the label. The
     * lists, the category grid and their listeners are bound when TDialog creates the view.
     */
    private void showChooseSizeDialog() {
        dialogView = View.inflate(this, R.layout.dialog_map_dz_view, null);
        textView = dialogView.findViewById(R.id.tv_prices);
        edwith = dialogView.findViewById(R.id.ed_zdy_withd);
        edHeight = dialogView.findViewById(R.id.ed_zdyheigth);
        // Pre-fills only after a measurement. Each field shows km / 3.5 to two decimals, with 1 as
        // the floor: f1 = 2.1 gives 0.6 and so "1", and f1 = 10.5 gives "3.00".
        if (f1 != 0 && f2 != 0) {
            if (f1 / 3.5 < 1) {
                edwith.setText("1");
            } else {

                edwith.setText(String.format("%.2f", f1 / 3.5) + "");
            }
            if (f2 / 3.5 < 1) {
                edHeight.setText("1");
            } else {

                edHeight.setText(String.format("%.2f", f2 / 3.5) + "");
            }
        }
        // Kept in a field so the size list listeners can untick it.
        checkBox = dialogView.findViewById(R.id.box_zdy);
        if (isZDY) {
            checkBox.setChecked(true);
        }
        // Runs before the dialog shows; the response fills textView, which was just assigned.
        getPrices(cateid, width, height);


        // Full width, 70% of the screen height, at the bottom; tapping outside does not close it.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setDialogView(dialogView)
                .setScreenWidthAspect(this, 1f)//占用屏幕宽度比例
                .setScreenHeightAspect(this, 0.7f)//占用屏幕高度比例
                .setGravity(Gravity.BOTTOM)//底部显示
                .setCancelableOutside(false)//点击dialog外部不消失，默认true
                .setDialogAnimationRes(R.style.share_animation)//动画，可选

                .addOnClickListener(R.id.box_zdy, R.id.btn_buy, R.id.iv_down, R.id.iv_close_dialog)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView typeRecycleView = viewHolder.getView(R.id.type_ecyclerView);
                        RecyclerView sizeRecycleView = viewHolder.getView(R.id.size_ecyclerView);
                        // Assigned on every bind; buyMap reads these two fields later.
                        edRemark = viewHolder.getView(R.id.ed_remark);
                        edTitle = viewHolder.getView(R.id.ed_title);

                        // The adapter holds spec itself, so the setNewData(spec) calls below hand
                        // it the same list.
                        sizeTypeAdapter = new MapDzSizeTypeAdapter(R.layout.item_map_dz_size_view, spec);
                        sizeRecycleView.setAdapter(sizeTypeAdapter);
                        sizeRecycleView.setLayoutManager(new GridLayoutManager(MapofIndividuationActivity.this, 3));

                        // Selecting a size leaves exactly one entry selected and copies its size
                        // into width, height, dzwidth and dzheight. It then turns custom mode off,
                        // refreshes the price and resizes the frame.
                        sizeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < spec.size(); i++) {
                                    if (position == i) {
                                        spec.get(i).setSelect(true);
                                        width = spec.get(position).getWidth() + "";
                                        height = spec.get(position).getLength() + "";
                                        dzwidth = Float.valueOf(width);
                                        dzheight = Float.valueOf(height);
                                        checkBox.setChecked(false);
                                        isZDY = false;
                                        getPrices(cateid, width, height);
                                        setViewSize(width, height);

                                    } else {
                                        spec.get(i).setSelect(false);
                                    }
                                }
                                sizeTypeAdapter.setNewData(spec);
                                sizeTypeAdapter.notifyDataSetChanged();
                            }
                        });

                        // Same as the item click, but it also resets the zoom. dzwidth and
                        // dzheight are set after setViewSize here. This still works, because
                        // setViewSize only schedules the measurement 1200 ms later.
                        sizeTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < spec.size(); i++) {
                                    if (position == i) {
                                        spec.get(i).setSelect(true);
                                        width = spec.get(position).getWidth() + "";
                                        height = spec.get(position).getLength() + "";
                                        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12.6766f));
                                        getPrices(cateid, width, height);
                                        setViewSize(width, height);
                                        dzwidth = Float.valueOf(width);
                                        dzheight = Float.valueOf(height);

                                        checkBox.setChecked(false);
                                        isZDY = false;

                                    } else {
                                        spec.get(i).setSelect(false);
                                    }
                                }
                                sizeTypeAdapter.setNewData(spec);
                                sizeTypeAdapter.notifyDataSetChanged();
                            }
                        });

                        // Category grid over the shared category list.
                        MapDzTitleTypeAdapter typeAdapter = new MapDzTitleTypeAdapter(R.layout.item_map_dz_title_type_view, category);
                        typeRecycleView.setAdapter(typeAdapter);
                        typeRecycleView.setLayoutManager(new GridLayoutManager(MapofIndividuationActivity.this, 3));

                        // Selects one category and swaps the size list: position 0 shows spec1,
                        // any other position shows spec2. getDeraultItem then applies whichever
                        // entries of that list are already selected.
                        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < category.size(); i++) {
                                    if (position == i) {
                                        category.get(i).setSelect(true);
                                        cateid = category.get(position).getCategory_id() + "";
                                        isZDY = false;
                                        if (position == 0) {
                                            spec.clear();
                                            spec.addAll(spec1);
                                            getDeraultItem(spec);
                                            sizeTypeAdapter.setNewData(spec);
                                            sizeTypeAdapter.notifyDataSetChanged();
                                        } else {
                                            spec.clear();
                                            spec.addAll(spec2);
                                            getDeraultItem(spec);
                                            sizeTypeAdapter.setNewData(spec);
                                            sizeTypeAdapter.notifyDataSetChanged();
                                        }
                                        getPrices(cateid, width, height);

                                    } else {
                                        category.get(i).setSelect(false);
                                    }
                                }
                                typeAdapter.setNewData(category);
                                typeAdapter.notifyDataSetChanged();

                            }
                        });

                        // Same as the item click, plus a zoom reset and a frame resize with the
                        // current size before the list swap. getDeraultItem may then resize the
                        // frame again to the selected spec.
                        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < category.size(); i++) {
                                    if (position == i) {
                                        category.get(i).setSelect(true);
                                        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12.6766f));
                                        cateid = category.get(position).getCategory_id() + "";
                                        getPrices(cateid, width, height);
                                        setViewSize(width, height);
                                        isZDY = false;
                                        if (position == 0) {
                                            spec.clear();
                                            spec.addAll(spec1);
                                            getDeraultItem(spec);
                                            sizeTypeAdapter.setNewData(spec);
                                            sizeTypeAdapter.notifyDataSetChanged();
                                        } else {
                                            spec.clear();
                                            spec.addAll(spec2);
                                            getDeraultItem(spec);
                                            sizeTypeAdapter.setNewData(spec);
                                            sizeTypeAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        category.get(i).setSelect(false);
                                    }
                                }
                                typeAdapter.setNewData(category);
                                typeAdapter.notifyDataSetChanged();

                            }
                        });

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    // Handles the clicks registered with addOnClickListener in the builder.
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // 获取自定义 View 上的控件进行操作
                        switch (view.getId()) {

                            // The dialog's own buy button only saves the remark and, in custom
                            // mode, takes the typed size, then refreshes the price and closes. The
                            // order is placed from the activity's buy button.
                            case R.id.btn_buy:
                                strRemark = edRemark.getText().toString();
                                if (isZDY) {
                                    width = edwith.getText().toString();
                                    height = edHeight.getText().toString();
                                }
                                getPrices(cateid, width, height);
                                tDialog.dismiss();
                                break;
                            case R.id.iv_down:
                            case R.id.iv_close_dialog:
                                tDialog.dismiss();
                                break;
                            // Ticking custom size takes the typed values, clears every size
                            // selection in the list and asks for a new price.
                            case R.id.box_zdy:
                                isZDY = true;
                                height = edHeight.getText().toString();
                                width = edwith.getText().toString();
                                for (int i = 0; i < spec.size(); i++) {
                                    spec.get(i).setSelect(false);
                                }
                                sizeTypeAdapter.setNewData(spec);
                                sizeTypeAdapter.notifyDataSetChanged();
                                getPrices(cateid, height, width);

                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        tDialog.show();
    }

    private String strRemark;
    private EditText edRemark;

    /**
     * Applies every selected entry of the given list: it sets width, height, dzwidth and dzheight,
     * requests a price and resizes the frame. With no selected entry, as after a custom size
     * cleared the flags, the size stays as it was. The flags live on shared objects, so they
     * survive switching between spec1 and spec2.
     */
    private void getDeraultItem(List<MapDzEntity.SpecBean> spec1) {
        for (int i = 0; i < spec1.size(); i++) {

            if (spec1.get(i).isSelect()) {
                width = spec1.get(i).getWidth() + "";
                height = spec1.get(i).getLength() + "";
                getPrices(cateid, width, height);
                setViewSize(width, height);
                dzwidth = Float.valueOf(width);
                dzheight = Float.valueOf(height);


            }
        }

    }

    /**
     * Custom size fields of the latest dialog view; replaced each time the dialog opens.
     */
    private EditText edHeight;
    private EditText edwith;

    private AMap mAMap;
    @BindView(R.id.map)
    MapView mMapView;
    private AppCompatCheckBox checkBox;
    /**
     * True when the frame defines the size itself. Camera moves, drags and the custom box set it;
     * picking a size or a category clears it. It decides which labels and limits measureHandler
     * uses and whether the dialog buy button reads the typed size.
     */
    private boolean isZDY = false;
    /**
     * Opens the instructions page.
     */
    @BindView(R.id.tv_dz_sm)
    ImageView tvDzSm;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    /**
     * Container whose height is passed to the frame in initMap.
     */
    @BindView(R.id.rel_view)
    RelativeLayout relView;
    /**
     * Address field of the dialog, sent as address by buyMap.
     */
    private AppCompatEditText edTitle;

    /**
     * Measures the frame on any message. Its corners are projected to map coordinates. v1 is the
     * top edge, from left-top to right-top, and v2 is the left edge, from left-top to left-bottom,
     * both in metres from AMapUtils.calculateLineDistance. The results land in f1, f2 and the
     * labels.
     */
    Handler measureHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Point point1 = new Point();
            Point point2 = new Point();
            Point point3 = new Point();
            Point point4 = new Point();
            int left = dragScaleView.getLeft();
            int right = dragScaleView.getRight();
            int bottom = dragScaleView.getBottom();
            int top = dragScaleView.getTop();

            // Places tvDistance relative to the frame, 20 px below its top with a left margin of
            // half its width. Example: left 100 and right 600 give a left margin of 250.
            linearParams1 = (RelativeLayout.LayoutParams) tvDistance.getLayoutParams(); //取控件tv当前的布局参数
            //重新设置布局参数
            linearParams1.width = right;
            linearParams1.height = 50;

            linearParams1.topMargin = top + 20;

            linearParams1.leftMargin = (dragScaleView.getRight() - dragScaleView.getLeft()) / 2;
            point1.x = left;
            point1.y = top;
            point2.x = right;
            point2.y = top;
            point3.x = left;
            point3.y = bottom;
            point4.x = right;
            point4.y = bottom;
            latLng1 = mAMap.getProjection().fromScreenLocation(point1);
            latLng2 = mAMap.getProjection().fromScreenLocation(point2);
            latLng3 = mAMap.getProjection().fromScreenLocation(point3);
            latLng4 = mAMap.getProjection().fromScreenLocation(point4);
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(latLng1);
            latLngList.add(latLng2);
            latLngList.add(latLng3);
            latLngList.add(latLng4);

            float v1 = AMapUtils.calculateLineDistance(latLng1, latLng2);
            float v2 = AMapUtils.calculateLineDistance(latLng1, latLng3);

            // Metres to km, rounded half up to five places: 12345.678 m gives 12.34568.
            BigDecimal b1 = new BigDecimal(v1 / 1000);
            BigDecimal b2 = new BigDecimal(v2 / 1000);

            f1 = b1.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
            f2 = b2.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();

            // Custom mode: the limit is 6 per side after dividing by 3.5, and both the labels and
            // the frame text show the measured size.
            if (isZDY) {
                if (f1 / 3.5 > 6 || f2 / 3.5 > 6) {
                    ToastUtils.showShort("超出最大定制范围,请调整至合理定制范围,点击右上角查看定制说明");
                    tvHl.setVisibility(View.VISIBLE);
                } else {
                    tvHl.setVisibility(View.INVISIBLE);
                }

                // Example: f1 = 14.7 shows 14.7km(4.20m).
                tvWidth.setText(String.format("%.1f", Float.valueOf(f1)) + "km(" + String.format("%.2f", f1 / 3.5) + "m)");
                tvHeight.setText(String.format("%.1f", Float.valueOf(f2)) + "km(" + String.format("%.2f", f2 / 3.5) + "m)");
                dragScaleView.setTextTop("实际距离" + String.format("%.1f", Float.valueOf(f1)) + "km(画面尺寸" + String.format("%.2f", f1 / 3.5) + "m)");
                dragScaleView.setTextCenter("实际距离" + String.format("%.1f", Float.valueOf(f2)) + "km((画面尺寸" + String.format("%.2f", f2 / 3.5) + "m)");
            } else {
                // Spec mode: the limit is 21 km per side, the same as 6 once divided by 3.5.
                // Whichever branch below runs, the side labels show the spec's dzwidth and
                // dzheight and the frame text shows the measured size.
                if (f1 > 21 || f2 > 21) {
                    ToastUtils.showShort("超出最大定制范围,请调整至合理定制范围或选择更大定制尺寸,点击右上角查看定制说明");
                    tvHl.setVisibility(View.VISIBLE);
                } else {
                    tvHl.setVisibility(View.INVISIBLE);
                }

                if (f1 / 3.5 > dzwidth || f2 / 3.5 > dzheight) {

                    dragScaleView.setTextTop("实际距离" + String.format("%.1f", Float.valueOf(f1)) + "km(画面尺寸" + String.format("%.2f", f1 / 3.5) + "m)");
                    dragScaleView.setTextCenter("实际距离" + String.format("%.1f", Float.valueOf(f2)) + "km((画面尺寸" + String.format("%.2f", f2 / 3.5) + "m)");
                    tvWidth.setText(String.format("%.1f", Float.valueOf(f1)) + "km(" + dzwidth + "m)");
                    tvHeight.setText(String.format("%.1f", Float.valueOf(f2)) + "km(" + dzheight + "m)");
                } else {

                    dragScaleView.setTextTop("实际距离" + String.format("%.1f", Float.valueOf(f1)) + "km(画面尺寸" + String.format("%.2f", f1 / 3.5) + "m)");
                    dragScaleView.setTextCenter("实际距离" + String.format("%.1f", Float.valueOf(f2)) + "km((画面尺寸" + String.format("%.2f", f2 / 3.5) + "m)");
                    tvWidth.setText(String.format("%.1f", Float.valueOf(f1)) + "km(" + dzwidth + "m)");
                    tvHeight.setText(String.format("%.1f", Float.valueOf(f2)) + "km(" + dzheight + "m)");
                }
            }


        }
    };


    /**
     * Runs whenever the frame is dragged or resized. It remeasures the frame exactly as
     * measureHandler does, switches to custom size and stores the picture size in metres as the
     * order width and height.
     */
    @Subscribe
    public void DragEvent(DragEvent events) {
        Point point1 = new Point();
        Point point2 = new Point();
        Point point3 = new Point();
        Point point4 = new Point();
        int left = dragScaleView.getLeft();
        int right = dragScaleView.getRight();
        int bottom = dragScaleView.getBottom();
        int top = dragScaleView.getTop();

        // Keeps tvDistance beside the frame after each drag, as measureHandler does.
        linearParams1 = (RelativeLayout.LayoutParams) tvDistance.getLayoutParams(); //取控件tv当前的布局参数
        //重新设置布局参数
        linearParams1.width = right;
        linearParams1.height = 50;

        linearParams1.topMargin = top + 20;

        linearParams1.leftMargin = (dragScaleView.getRight() - dragScaleView.getLeft()) / 2;
        point1.x = left;
        point1.y = top;
        point2.x = right;
        point2.y = top;
        point3.x = left;
        point3.y = bottom;
        point4.x = right;
        point4.y = bottom;
        latLng1 = mAMap.getProjection().fromScreenLocation(point1);
        latLng2 = mAMap.getProjection().fromScreenLocation(point2);
        latLng3 = mAMap.getProjection().fromScreenLocation(point3);
        latLng4 = mAMap.getProjection().fromScreenLocation(point4);
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(latLng1);
        latLngList.add(latLng2);
        latLngList.add(latLng3);
        latLngList.add(latLng4);

        // v1 is the top edge and v2 the left edge, in metres; the next lines turn them into km
        // with five decimals, as in measureHandler.
        float v1 = AMapUtils.calculateLineDistance(latLng1, latLng2);
        float v2 = AMapUtils.calculateLineDistance(latLng1, latLng3);

        BigDecimal b1 = new BigDecimal(v1 / 1000);
        BigDecimal b2 = new BigDecimal(v2 / 1000);

        f1 = b1.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
        f2 = b2.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();

        // 拖动选框后切换为自定义尺寸
        isZDY = true;
        if (isZDY) {

            tvWidth.setText(String.format("%.1f", Float.valueOf(f1)) + "km(" + String.format("%.2f", f1 / 3.5) + "m)");
            tvHeight.setText(String.format("%.1f", Float.valueOf(f2)) + "km(" + String.format("%.2f", f2 / 3.5) + "m)");
            // The order size becomes the measured picture size as two-decimal text: f2 = 7 km
            // gives "2.00" and f1 = 14.7 gives "4.20". These values go to getPrices right away and
            // later to buyMap.
            height = String.format("%.2f", f2 / 3.5);
            width = String.format("%.2f", f1 / 3.5);
            getPrices(cateid, width, height);
            dragScaleView.setTextTop("东西距离" + String.format("%.1f", Float.valueOf(f1)) + "km(打印画面宽度" + String.format("%.2f", f1 / 3.5) + "m)");
            dragScaleView.setTextCenter("南北距离" + String.format("%.1f", Float.valueOf(f2)) + "km((打印画面高度" + String.format("%.2f", f2 / 3.5) + "m)");
            // Over 6 on either side shows the warning. Only a size within the limit clears the
            // spec selection flags, so the list then shows no preset selected.
            if (f1 / 3.5 > 6 || f2 / 3.5 > 6) {
                ToastUtils.showShort("超出最大定制范围,请调整至合理定制范围,请点击右上角查看定制说明");

                tvHl.setVisibility(View.VISIBLE);
            } else {
                tvHl.setVisibility(View.INVISIBLE);

                for (int g = 0; g < spec.size(); g++) {
                    spec.get(g).setSelect(false);
                }
            }

        } else {
            if (f1 > 21 || f2 > 21) {
                ToastUtils.showShort("超出最大定制范围,请调整至合理定制范围或选择更大定制尺寸,点击右上角查看定制说明");
                tvHl.setVisibility(View.VISIBLE);
            } else {
                tvHl.setVisibility(View.INVISIBLE);
                tvWidth.setText(String.format("%.1f", Float.valueOf(f1)) + "km(" + dzwidth + "m)");
                tvHeight.setText(String.format("%.1f", Float.valueOf(f2)) + "km(" + dzheight + "m)");
            }
            if (f1 / 3.5 > dzwidth || f2 / 3.5 > dzheight) {

                dragScaleView.setTextTop("实际距离" + String.format("%.1f", Float.valueOf(f1)) + "km(画面尺寸" + String.format("%.2f", f1 / 3.5) + "m)");
                dragScaleView.setTextCenter("实际距离" + String.format("%.1f", Float.valueOf(f2)) + "km((画面尺寸" + String.format("%.2f", f2 / 3.5) + "m)");

            } else {
                dragScaleView.setTextTop("实际距离" + String.format("%.1f", Float.valueOf(f1)) + "km(画面尺寸" + String.format("%.2f", f1 / 3.5) + "m)");
                dragScaleView.setTextCenter("实际距离" + String.format("%.1f", Float.valueOf(f2)) + "km((画面尺寸" + String.format("%.2f", f2 / 3.5) + "m)");

            }
        }


    }


}
