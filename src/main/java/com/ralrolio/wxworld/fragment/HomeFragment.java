/*
 * Runs the app's home map screen: it shows the user's location, places fetched from a server, and
 * details for a tapped or searched place. initDatas asks for location permission and then calls
 * getUserData. That request builds the map in initMap, using the user's avatar as the location
 * icon. Turning on the location layer makes the map call activate, which starts fixes every 3
 * seconds; onLocationChanged records each fix in latLng and latLng1. When the camera stops,
 * onCameraChangeFinish (at most once per 1.5 s) starts a reverse geocode, and its result feeds
 * getMarketList, which redraws the server markers. A POI tap, a server-marker tap or an
 * AddressEvent fills the bottom panel and sets the destination fields latLng2, address2 and pioId,
 * which navigation and pointSubmit read. EventBus events from dialogs and other screens feed
 * results back into the fragment.
 */
package com.ralrolio.wxworld.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmezo.znjtyw.utils.dialog.ChooseNavDialogFragment;
import com.selmezo.znjtyw.utils.dialog.ErrorCorrectionDialogFragment;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.ErrorCorrectionActivity;
import com.ralrolio.wxworld.activity.MapofIndividuationActivity;
import com.ralrolio.wxworld.activity.MessageListActivity;
import com.ralrolio.wxworld.activity.OpenVipActivity;
import com.ralrolio.wxworld.activity.SearchMapActivity;
import com.ralrolio.wxworld.base.BaseFragment;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.event.AddressEvent;
import com.ralrolio.wxworld.event.ChooseTypeEvent;
import com.ralrolio.wxworld.event.MessageReadEvent;
import com.ralrolio.wxworld.event.NavTypeEvent;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.map.RestRouteShowActivity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.utils.pop.MapStlylePop;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.xuexiang.xupdate.XUpdate;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * The fragment is its own map-loaded, location-source, camera, POI-click and geocode listener;
 * initMap registers each of these on mAMap.
 */
public class HomeFragment extends BaseFragment implements AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnPOIClickListener, GeocodeSearch.OnGeocodeSearchListener {
    //权限
    public final static String[] LOCATION_PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Alpha 0 makes the accuracy circle's outline invisible; initMap applies it to the location
     * style.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);//透明
    /**
     * Alpha 0 also makes the accuracy circle's fill invisible.
     */
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);//透明
    /**
     * navTypeEvent checks a literal equal to this value before opening the AMap app.
     */
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";//高德地图包名
    /**
     * navTypeEvent checks a literal equal to this value before opening the Baidu map app.
     */
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";//百度地图包名
    /**
     * Static, so its contents belong to the class rather than to one fragment instance;
     * initPackageManager appends to it.
     */
    private static List<String> mPackageNames = new ArrayList<>();
    /**
     * getMarketList wipes the map before drawing only while this is true. onCameraChange sets it
     * to true, and AddressEvent sets it to false.
     */
    private boolean isClear = true;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_distance)
    TextView tvDistances;
    @BindView(R.id.iv_voices)
    ImageView ivVocices;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_map_dz)
    ImageView ivMapDz;
    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVip;
    @BindView(R.id.iv_znz)
    ImageView ivZnz;
    @BindView(R.id.iv_qybz)
    ImageView ivQybz;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.line_driver)
    LinearLayout lineDrver;
    @BindView(R.id.line_bike)
    LinearLayout lineBike;
    @BindView(R.id.line_walk)
    LinearLayout lineWalk;
    @BindView(R.id.ed_search)
    TextView edKey;
    @BindView(R.id.ed_to_address)
    EditText edToAddress;
    @BindView(R.id.iv_voices2)
    ImageView ivVocices2;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.btn_nav)
    AppCompatButton btnNav;
    @BindView(R.id.v_unred)
    View ivUnRed;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.rel)
    RelativeLayout relativeLayout;
    @BindView(R.id.rel1)
    LinearLayout rel1;
    @BindView(R.id.rel2)
    LinearLayout rel2;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.line_fk)
    LinearLayout lineFk;
    @BindView(R.id.line_kf)
    LinearLayout lineKf;
    @BindView(R.id.line_lk)
    LinearLayout lineLk;
    @BindView(R.id.iv_lk)
    ImageView ivLk;
    @BindView(R.id.line_map_style)
    LinearLayout lineMapStyle;
    @BindView(R.id.line_sc)
    LinearLayout lineSc;
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.line_location)
    LinearLayout lineLocaton;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in activate, and stopped and destroyed in deactivate.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Built fresh in activate: high accuracy, repeated fixes, addresses included, mock locations
     * off.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Stays null until initMap runs, and initMap runs only after getUserData's request comes back.
     */
    AMap mAMap;
    private MyLocationStyle myLocationStyle;
    private MarkerOptions markOptions;
    private MarkerOptions showmarkOptiopns;
    private Marker showmarker;
    private Marker serverMarker;
    private Bundle savedInstanceState;
    /**
     * latLng holds the latest good fix from onLocationChanged. marketListlatLng is the camera
     * centre that onCameraChangeFinish recorded for the next getMarketList call.
     */
    private LatLng latLng,marketListlatLng;
    /**
     * Set to the same fix as latLng. It is the origin of every distance shown in the panel, and
     * getMarketList does nothing while it is null, that is, until the first fix.
     */
    private LatLng latLng1;
    /**
     * The selected destination, set by a POI tap, a server-marker tap or an AddressEvent. Both
     * navigation launchers and pointSubmit read it.
     */
    private LatLng latLng2;
    private UsePresenter usePresenter;
    private RxPermissions rxPermissions;
    /**
     * Handed over by the map in activate and cleared in deactivate. onLocationChanged forwards
     * fixes only while it is set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocation location;
    private UserInfoEntity.UserInfoBean userInfo;
    private ChooseNavDialogFragment chooseNavDialogFragment;
    private Marker mGPSMarker;
    private PackageManager mPackageManager;
    /**
     * Chooses which field SpeekEvent fills: 1 fills edKey, and any other value fills edToAddress.
     */
    private int type = 1;//默认是起点  2是终点
    private List<ErrorTypeEntity> listtype = new ArrayList<>();
    /**
     * The data of the last tapped server marker. ChooseTypeEvent sends it to the correction
     * screen.
     */
    private MarketListEntity.ListBean listBean;
    private String avatar;
    private ErrorCorrectionDialogFragment errorCorrectionDialogFragment;
    /**
     * Sent as "type" by pointSubmit. A server-marker tap sets 0; a POI tap or an AddressEvent sets
     * 1.
     */
    private int scType = 1;//0是服务端标记点  1是搜索或POI点
    private String strCity;
    /**
     * The selected place's id: the POI id for map POIs and searches, or the network id for server
     * markers.
     */
    private String pioId = "";
    private String mapTitle = "";
    /**
     * Holds getList2() from the last successful getMarketList response.
     */
    private List<MarketListEntity.ListBean> list;
    /**
     * Replaced with the list2 items each time the marker loop reaches its last item. An empty
     * list2 leaves its earlier contents in place.
     */
    private List<MarketListEntity.ListBean> firstList=new ArrayList<>();
    private List<MarketListEntity.ListBean> sencondList=new ArrayList<>();

    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private String mUpdateUrl = com.ralrolio.wxworld.http.Apis.url("https://update.example/version.json");
    private String address1, address2;
    private RotateAnimation rotateAnimation;
    /**
     * Millisecond time of the last reverse geocode. It starts at 0, so the first camera stop
     * always passes the 1.5 s throttle.
     */
    private long lastGeocodeTime;
    /**
     * Set asynchronously by startBreatheAnimation once the avatar bitmap loads. The lower of its
     * two avatar markers sits at z 1.
     */
    private Marker breatheMarker = null;
    private Marker breatheMarker_center = null;
    private MapStlylePop popup;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The whole profile response from getUserData. It stays null if that request fails; the
     * customer-service dialogs and the custom-map button check for null before using it.
     */
    UserInfoEntity data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance for the @Subscribe handlers below. BaseFragment's
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void lazyLoad() {

    }

    /**
     * Creates the presenter before asking for permission, because the permission callback calls
     * getUserData, which uses it. Building the map is left to getUserData's response.
     */
    @Override
    public void initDatas(Bundle savedInstanceState) {
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(LOCATION_PERMISSIONS)
                .subscribe(granted -> {
                    if (granted) {
                        getUserData(savedInstanceState);
                    } else {
                        ToastUtils.showShort("请手动打开定位权限 ！");
                        getUserData(savedInstanceState);
                    }
                });
        barLayout.setTitle("微观世界");
        checkVersion();
        // getWidth and getHeight give the display size in pixels.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        // Built once and reused each time lineMapStyle is tapped.
        if (popup==null){
            popup = new MapStlylePop(getActivity());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
        }

        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // Sizes the bubble to the screen width minus 200 px and places it 100 px from the left, so
        // it sits centred. On a 1080 px wide screen it is 880 px wide with 100 px on each side,
        // 500 px tall and 700 px from the top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = width - 200;
        layoutParams.height = 500;
        layoutParams.topMargin = 700;
        layoutParams.leftMargin = 100;
        textView.setLayoutParams(layoutParams);
        // There are four correction types with codes "0" to "3"; only the first starts selected.
        // The code the user picks comes back through ChooseTypeEvent.
        listtype.add(new ErrorTypeEntity("地图位置错误", R.mipmap.icon_map_error, "地点实际位置与地图显示不符", "0", true));
        listtype.add(new ErrorTypeEntity("已搬迁", R.mipmap.icon_ybq, "该地点已经搬迁", "1", false));
        listtype.add(new ErrorTypeEntity("停业、找不到", R.mipmap.icon_ty, "该地点已停业、拆除或找不到", "2", false));
        listtype.add(new ErrorTypeEntity("信息有误", R.mipmap.icon_messager_error, "该地址信息错误", "3", false));
        // The dialog is created once and keeps this list and title for the fragment's lifetime.
        if (errorCorrectionDialogFragment == null) {
            errorCorrectionDialogFragment = ErrorCorrectionDialogFragment.newInstance();
            errorCorrectionDialogFragment.setList(listtype);
            errorCorrectionDialogFragment.setData("选择纠错类型");
        }
    }

    /**
     * Fetches the version file at mUpdateUrl through XUpdate. If an update exists, it shows a
     * prompt 85% of the screen wide in the app's colours, and background downloading is allowed.
     */
    private void checkVersion() {

        XUpdate.newBuild(getActivity())
                .updateUrl(mUpdateUrl)
                .promptWidthRatio(0.85f)//设置提示框宽度比例
                .promptTopResId(R.mipmap.icon_update_bg)//设置自定义的提示框顶部背景图片
                .supportBackgroundUpdate(true)
                .promptThemeColor(getActivity().getResources().getColor(R.color.text_16BBAD))
                .promptButtonTextColor(getActivity().getResources().getColor(R.color.text_white))
                .update();
    }

    /**
     * Must run only after avatar is known, because the location icon is built from it. getUserData
     * calls it once its response is in, and with no avatar when the request fails.
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap and any other map call below.
        mMapView.onCreate(savedInstanceState);
        if (chooseNavDialogFragment == null) {
            chooseNavDialogFragment = ChooseNavDialogFragment.newInstance();
        }
        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnPOIClickListener(this);
        mAMap.setLocationSource(this);
        mAMap.setOnCameraChangeListener(this);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        // Every session starts at zoom 14; later camera moves keep their own zoom unless they set
        // one.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        myLocationStyle = new MyLocationStyle();
        // The two branches differ only in the image they load: the bundled head when there is no
        // avatar, the avatar URL otherwise.
        if (TextUtils.isEmpty(avatar)) {
            Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_head).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    // The head view is rendered into the location icon through fromView, so the
                    // circular bitmap is fixed at 100×100 px by toRoundBitmap.
                    View inflate = View.inflate(getActivity(), R.layout.location_head_view, null);
                    ImageView imageView = inflate.findViewById(R.id.iv_head);
                    imageView.setImageBitmap(toRoundBitmap(resource));
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(inflate));
                    myLocationStyle.strokeColor(STROKE_COLOR);//设置圆形的边框颜色
                    myLocationStyle.strokeWidth(5);
                    // Places the icon's horizontal centre, and a point 57.6% of the way down its
                    // height, on the fix.
                    myLocationStyle.anchor(0.5f, 0.576f);
                    myLocationStyle.radiusFillColor(FILL_COLOR);//设置圆形的填充颜色
                    mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                    UiSettings uiSettings = mAMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
                    uiSettings.setCompassEnabled(false);
                    // This is the last step of the callback. Only once the bitmap is ready does
                    // the location layer come on, which makes the map call activate.
                    mAMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
                }
            });

        } else {
            // Loads the avatar URL. Apart from the source, the steps match the branch above.
            Glide.with(getActivity()).asBitmap().load(avatar).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    View inflate = View.inflate(getActivity(), R.layout.location_head_view, null);
                    ImageView imageView = inflate.findViewById(R.id.iv_head);
                    imageView.setImageBitmap(toRoundBitmap(resource));
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(inflate));
                    myLocationStyle.strokeColor(STROKE_COLOR);//设置圆形的边框颜色
                    myLocationStyle.strokeWidth(5);
                    myLocationStyle.anchor(0.5f, 0.576f);
                    myLocationStyle.radiusFillColor(FILL_COLOR);//设置圆形的填充颜色
                    mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                    UiSettings uiSettings = mAMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
                    uiSettings.setCompassEnabled(false);
                    mAMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
                }
            });
        }

    }

    /**
     * Adds two avatar markers at the current fix: a lower one at z 1 and a centred one at z 2,
     * both anchored at their middle. latLng must already hold a fix.
     */
    private void startBreatheAnimation() {
        if (breatheMarker == null) {

            // A final copy of the fix for the two asynchronous callbacks below.
            LatLng latLngs = new LatLng(latLng.latitude, latLng.longitude);
            Glide.with(getActivity()).asBitmap().load(avatar).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    View inflate= View.inflate(getActivity(), R.layout.circularhead, null);
                    CircleImageView breathImageView = inflate.findViewById(R.id.cir_image);
                    breathImageView.setImageBitmap(resource);
                    breatheMarker = mAMap.addMarker(new MarkerOptions()
                            .position(latLngs)
                            .zIndex(1.0f)
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(resource)));
                }
            });
            View inflate= View.inflate(getActivity(), R.layout.circularhead, null);
            CircleImageView breathImageView = inflate.findViewById(R.id.cir_image);
            Glide.with(getActivity()).load(avatar).into(breathImageView);

            Glide.with(getActivity()).asBitmap().load(avatar).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resources, @Nullable Transition<? super Bitmap> transition) {
                    breatheMarker_center = mAMap.addMarker(new MarkerOptions()
                            .position(latLngs)
                            .zIndex(2.0f)
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(resources)));
                }
            });
        }

    }

    /**
     * Posts the point's coordinates and the city, with the session token, to the presenter. The
     * response has two lists: getList() is drawn as image markers and getList2() as text markers.
     * Nothing is sent until latLng1 holds a fix.
     */
    private void getMarketList(LatLng point,String city) {
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        if (latLng1==null){
            return;
        }
        map.put("latitude", point.latitude);
        map.put("city",city);
        map.put("longitude",point.longitude);

        usePresenter.markerList(Util.body(map), response -> {
                    if (response.getCode() == 1) {
                        if (isClear){
                            // The true argument keeps the location overlay while every marker is
                            // removed; the search text is emptied too.
                            mAMap.clear(true);
                            edKey.setText("");
                        }
                        List<MarketListEntity.ListBean> bitmapList = response.getData().getList();
                        list = response.getData().getList2();
                        List<MarkerOptions> markers = new ArrayList<>();
                        // Each list2 item becomes a flat text marker showing its name. Its
                        // ListBean is attached so the click listener can read it.
                        for (int i = 0; i < list.size(); i++) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(Double.valueOf(list.get(i).getLat()), Double.valueOf(list.get(i).getLng())));
                            // The title depends on which of name, area and unit are present. With
                            // all three, for example area "A", name "B", unit "C", the title is "A
                            // B C " (two spaces after the area).
                            if (!TextUtils.isEmpty(list.get(i).getName())&&!TextUtils.isEmpty(list.get(i).getCategory().getArea())&&!TextUtils.isEmpty(list.get(i).getUnit())){
                                markerOptions.title(list.get(i).getCategory().getArea()+"  "+list.get(i).getName()+" "+list.get(i).getUnit()+" ").snippet(list.get(i).getAddress());
                            }
                            // Name only: the title is the name alone.
                            if (!TextUtils.isEmpty(list.get(i).getName())&&TextUtils.isEmpty(list.get(i).getCategory().getArea())&&TextUtils.isEmpty(list.get(i).getUnit())){
                                markerOptions.title(list.get(i).getName()).snippet(list.get(i).getAddress());
                            }
                            // Name and area without a unit: "area name".
                            if (!TextUtils.isEmpty(list.get(i).getName())&&!TextUtils.isEmpty(list.get(i).getCategory().getArea())&&TextUtils.isEmpty(list.get(i).getUnit())){
                                markerOptions.title(list.get(i).getCategory().getArea()+" "+list.get(i).getName()).snippet(list.get(i).getAddress());
                            }
                            // Name and unit without an area: "unit name". An item with no name
                            // gets neither a title nor a snippet, so the click listener ignores
                            // it.
                            if (!TextUtils.isEmpty(list.get(i).getName())&&TextUtils.isEmpty(list.get(i).getCategory().getArea())&&!TextUtils.isEmpty(list.get(i).getUnit())){
                                markerOptions.title(list.get(i).getUnit()+" "+list.get(i).getName()).snippet(list.get(i).getAddress());
                            }

                            markerOptions.draggable(false);
                            markerOptions.infoWindowEnable(true);
                            markerOptions.autoOverturnInfoWindow(true);
                            // Stores the item's network id in the options' period field.
                            markerOptions.period(list.get(i).getNetwork_id());

                            View inflate = View.inflate(getActivity(), R.layout.marker_house_code, null);
                            TextView tvCode = inflate.findViewById(R.id.tv_code);
                            tvCode.setText(list.get(i).getName());

                            markerOptions.icon(BitmapDescriptorFactory.fromView(inflate));
                            markerOptions.setFlat(true); // 设置Marker是否平贴地图
                            Marker marker = mAMap.addMarker(markerOptions);
                            // The click listener casts this object back to ListBean to fill the
                            // detail panel.
                            marker.setObject(list.get(i));


                            // Runs on the last item only.
                            if (i==list.size()-1){
                                firstList.clear();
                                firstList.addAll(response.getData().getList2());
                                sencondList.clear();

                                List<Marker> mapScreenMarkers = mAMap.getMapScreenMarkers();
                            }
                        }
                        // Image markers are added one by one as each image finishes loading, so
                        // they appear after the text markers and in load order; finalI fixes the
                        // index for each callback.
                        for (int i = 0; i < bitmapList.size(); i++) {
                            int finalI = i;
                            Glide.with(getActivity()).asBitmap().load(bitmapList.get(i).getImage_url()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(new LatLng(Double.valueOf(bitmapList.get(finalI).getLat()), Double.valueOf(bitmapList.get(finalI).getLng())));
                                    markerOption.title(bitmapList.get(finalI).getName()).snippet(bitmapList.get(finalI).getAddress());
                                    markerOption.draggable(false);
                                    markerOption.infoWindowEnable(true);
                                    RoundedBitmapDrawable circularBitmapDrawable1 =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable1.setCircular(false);

                                    // The icon is the image cropped to a 100×100 circle.
                                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(toRoundBitmap(resource)));
                                    markerOption.setFlat(true); // 设置Marker是否平贴地图

                                    Marker marker = mAMap.addMarker(markerOption);
                                    marker.setObject(bitmapList.get(finalI));
                                }
                            });
                        }

                        // Re-registered after every successful load. The map keeps one
                        // marker-click listener, which handles every marker on it.
                        mAMap.setOnMarkerClickListener(markerClickListener);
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
                }
        );
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void configViews() {
        lineSc.setOnClickListener(view -> {
            pointSubmit();
        });
        // Moves the camera to the last fix without changing the zoom. onCameraChangeFinish
        // switches the icon back when the move ends.
        lineLocaton.setOnClickListener(view -> {
            ivLocation.setImageResource(R.mipmap.icon_location_true);
            mAMap.setMyLocationRotateAngle(2000f);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        });
        // Opens the search screen with the current text, the current fix and type 4. An
        // AddressEvent with type 4 later writes the chosen address back into edKey.
        btnSearch.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            if (latLng==null){
                ToastUtils.showShort("获取当前地址失败,请重新获取");
                return;
            }
            bundle.putString("key", edKey.getText().toString());
            bundle.putDouble("lat1", latLng.latitude);
            bundle.putDouble("lng1", latLng.longitude);
            bundle.putInt("type", 4);
            ActivityUtils.startActivity(bundle, getActivity(), SearchMapActivity.class);
        });
        // Does the same as the search button, for taps on the search field itself.
        edKey.setOnClickListener(view -> {

            Bundle bundle = new Bundle();
            if (latLng==null){
                ToastUtils.showShort("获取当前地址失败,请重新获取");
                return;
            }

            bundle.putString("key", edKey.getText().toString());

            bundle.putDouble("lat1", latLng.latitude);

            bundle.putDouble("lng1", latLng.longitude);

            bundle.putInt("type", 4);

            ActivityUtils.startActivity(bundle, getActivity(), SearchMapActivity.class);
        });

        ivOpenVip.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), OpenVipActivity.class);
        });

        // Does nothing until the profile has loaded. The profile's remark is sent as "link".
        ivMapDz.setOnClickListener(view -> {
            if (data == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("link",data.getRemark());
            ActivityUtils.startActivity(bundle,getActivity(), MapofIndividuationActivity.class);
        });

        // Shows the profile's kefu number in a dialog, and the call button dials that number. Both
        // buttons close the dialog, and tapping outside does not.
        ivQybz.setOnClickListener(view -> {
            new TDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_call_phone)
                    //屏幕宽高比 [0,1]
                    .setScreenWidthAspect(getContext(), 0.85f)
                    //显示位置
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    //设置dialog的点击监听
                    .addOnClickListener(R.id.iv_cancel, R.id.btn_call)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                            if (data != null) {
                                tvPhone.setText(data.getKefu());
                            }
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.btn_call:
                                    if (data != null) {
                                        Util.callPhone(getActivity(), data.getKefu());
                                    }
                                    tDialog.dismiss();
                                    break;
                                case R.id.iv_cancel:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();

        });

        // Opens the route screen from the current fix with type 1. address1 is the AOI name from
        // the last fix and may be null.
        lineWalk.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            if (latLng == null) {
                ToastUtils.showShort("获取当前地址失败请重新获取");
                return;
            }
            bundle.putDouble("lat", latLng.latitude);
            bundle.putDouble("lng", latLng.longitude);
            bundle.putString("address1", address1);
            bundle.putInt("type", 1);
            ActivityUtils.startActivity(bundle, getActivity(), RestRouteShowActivity.class);
        });

        // Does the same as the walk button, with type 2.
        lineBike.setOnClickListener(view -> {
            if (latLng == null) {
                ToastUtils.showShort("获取当前地址失败请重新获取");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", latLng.latitude);
            bundle.putDouble("lng", latLng.longitude);
            bundle.putString("address1", address1);
            bundle.putInt("type", 2);
            ActivityUtils.startActivity(bundle, getActivity(), RestRouteShowActivity.class);
        });

        // Does the same as the walk button, with type 3.
        lineDrver.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            if (latLng == null) {
                ToastUtils.showShort("获取当前地址失败请重新获取");
                return;
            }
            bundle.putDouble("lat", latLng.latitude);
            bundle.putDouble("lng", latLng.longitude);
            bundle.putString("address1", address1);
            bundle.putInt("type", 3);
            ActivityUtils.startActivity(bundle, getActivity(), RestRouteShowActivity.class);
        });

        // The dialog is titled with the selected place's name. The isAdded check stops a second
        // tap from adding it twice. The user's choice comes back as a NavTypeEvent.
        btnNav.setOnClickListener(view -> {
            chooseNavDialogFragment.setData("导航至" + address2);
            if (!chooseNavDialogFragment.isAdded()) {
                chooseNavDialogFragment.show(getChildFragmentManager(), "share");
            }
        });

        // Opens the search screen with type 2. An AddressEvent with type 2 writes the chosen
        // address into tvLocationAddress.
        tvLocationAddress.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            if (latLng==null){
                ToastUtils.showShort("获取当前地址失败,请重新获取");
                return;
            }
            bundle.putString("key", edKey.getText().toString());
            bundle.putDouble("lat1", latLng.latitude);
            bundle.putDouble("lng1", latLng.longitude);
            bundle.putInt("type", 2);
            ActivityUtils.startActivity(bundle, getActivity(), SearchMapActivity.class);
        });

        // The chosen type comes back as a ChooseTypeEvent, which pairs it with listBean.
        lineFk.setOnClickListener(view -> {

            if (!errorCorrectionDialogFragment.isAdded()) {
                errorCorrectionDialogFragment.show(getChildFragmentManager(), "chooseym");
            }
        });

        // Toggles the live traffic layer and keeps the icon in step with the map's own state.
        lineLk.setOnClickListener(view -> {
            if (mAMap.isTrafficEnabled()) {
                //如果显示实时交通路况，则关闭
                mAMap.setTrafficEnabled(false);
                ivLk.setImageResource(R.mipmap.icon_lk_false);
            } else {
                //如果未显示实时交通路况，则开启
                mAMap.setTrafficEnabled(true);
                ivLk.setImageResource(R.mipmap.icon_lk_true);
            }
        });

        // isFastClick drops rapid repeat taps. The choice listener is set again on every show.
        // Choices 1, 2 and 3 select normal, night and satellite maps, and any other value changes
        // nothing.
        lineMapStyle.setOnClickListener(view -> {
            if (Util.isFastClick()){
                return;
            }
            if (popup != null){
                popup.showAsDropDown(lineMapStyle,4,0);
                popup.setOnClickListener(new MapStlylePop.OnClickListener() {
                    @Override
                    public void onClickListener(int type) {
                        if (type == 1){
                            mAMap.setMapType(AMap.MAP_TYPE_NORMAL); // 矢量地图模式
                        }else if (type == 2){
                            mAMap.setMapType(AMap.MAP_TYPE_NIGHT); //夜景地图模式
                        }else if (type == 3){
                            mAMap.setMapType(AMap.MAP_TYPE_SATELLITE); // 卫星地图模式
                        }

                    }
                });
            }
        });

        relMessage.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MessageListActivity.class);
        });

        lineKf.setOnClickListener(view -> {
            new TDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_call_phone)
                    //屏幕宽高比 [0,1]
                    .setScreenWidthAspect(getContext(), 0.85f)
                    //显示位置
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    //设置dialog的点击监听
                    .addOnClickListener(R.id.iv_cancel, R.id.btn_call)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                            if (data != null) {
                                tvPhone.setText(data.getKefu());
                            }
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.btn_call:
                                    if (data != null) {
                                        Util.callPhone(getActivity(), data.getKefu());
                                    }
                                    tDialog.dismiss();
                                    break;
                                case R.id.iv_cancel:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        });

        // Records that the next speech result goes to edKey.
        ivVocices.setOnClickListener(view -> {
            type = 1;
            TtSpeekDialog.initDialog(getActivity());
        });

        // Closes the detail panel, removes the bubble marker if one exists and shows the default
        // panel again.
        ivCancel.setOnClickListener(view -> {
            if (showmarker != null) {
                showmarker.remove();
            }
            rel2.setVisibility(View.GONE);
            rel1.setVisibility(View.VISIBLE);
        });

        // Records that the next speech result goes to edToAddress.
        ivVocices2.setOnClickListener(view -> {
            type = 2;
            TtSpeekDialog.initDialog(getActivity());
        });

        // Only the search action starts a search, with type 1 and the typed destination. That
        // branch returns false, and every other action returns true.
        edToAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Bundle bundle = new Bundle();
                    if (latLng==null){
                        ToastUtils.showShort("获取当前地址失败,请重新获取");
                        return false;
                    }
                    bundle.putString("key", edToAddress.getText().toString());
                    bundle.putInt("type", 1);
                    bundle.putDouble("lat1", latLng.latitude);
                    bundle.putDouble("lng1", latLng.longitude);
                    ActivityUtils.startActivity(bundle, getActivity(), SearchMapActivity.class);
                    return false;
                }
                return true;
            }

        });

        // Bearing 360 points the map north, and onCameraChange then turns the compass icon back.
        ivZnz.setOnClickListener(view -> {
            mAMap.moveCamera(CameraUpdateFactory.changeBearing(360));
        });
        // 拦截气泡上的触摸事件
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN://第一个点落在VIEW上会执行这个
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN://非第一个点落在VIEW上会执行这个
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_UP://离开VIEW的事件会执行 ACTION_UP
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        // The MapView has to receive the fragment's lifecycle calls; the null check covers the
        // case where the view was never bound.
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the map's own state into the same bundle the fragment saves.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * The map calls this once setMyLocationEnabled(true) runs. It starts repeated high-accuracy
     * fixes every 3000 ms, and each fix arrives in onLocationChanged. A failure to build the
     * client is only printed.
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
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为true表示只定位一次  设置为false表示多次定位
        mLocationOption.setOnceLocation(false);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置。
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        mLocationClient.setLocationOption(mLocationOption);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mLocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Only fixes with error code 0 are used; failed fixes are stored in location and otherwise
     * ignored. Each good fix moves the location dot, updates latLng and latLng1, and refreshes the
     * address text, address1 and strCity.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.location = aMapLocation;
        if (mListener != null && location != null) {
            if (location != null && location.getErrorCode() == 0) {
                mListener.onLocationChanged(location);// 显示系统小蓝点
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                myLocationStyle.myLocationType(5);// 连续定位，蓝点不移到地图中心
                mAMap.setMyLocationStyle(myLocationStyle);
                tvLocationAddress.setText(location.getAddress());
                address1 = location.getAoiName();
                latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                strCity = aMapLocation.getCity();
            }
        }
    }

    /**
     * Replaces any earlier GPS marker with a draggable one. setPositionByPixels then pins it to
     * the screen centre, 200 px higher; on a 1080×1920 screen that is pixel (540, 760).
     */
    private void setMarket(LatLng latLng, String title, String snapp) {
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        int screenWidth = d.getWidth() / 2;  //屏幕宽的一半
        int screenHeight = d.getHeight() / 2;  //屏幕高的一半

        markOptions = new MarkerOptions();
        markOptions.draggable(true);// 设置Marker可拖动
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_dingwei)))
                .anchor(0.5f, 0.7f);
        mGPSMarker = mAMap.addMarker(markOptions);
        mGPSMarker.setPosition(latLng);
        mGPSMarker.setTitle(title);
        mGPSMarker.setSnippet(snapp);
        mGPSMarker.setPositionByPixels(screenWidth, screenHeight - 200);
        mMapView.invalidate();// 刷新地图
    }

    /**
     * Called repeatedly while the camera moves. It turns the compass icon to match the bearing and
     * lets the next marker load clear the map.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        startIvCompass(cameraPosition.bearing);
        isClear = true;
        cameraBearing = cameraPosition.bearing;
    }

    /**
     * Called once a move ends. It resets the location icon, hides the detail panel, and starts a
     * reverse geocode of the new centre unless one ran in the last 1.5 s.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        ivLocation.setImageResource(R.mipmap.icon_location_false);
        rel1.setVisibility(View.VISIBLE);
        rel2.setVisibility(View.GONE);
        LatLng latLng_center = new LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
        long currentTime = System.currentTimeMillis();
        // 1.5秒内的多次移动只请求一次
        if (currentTime - lastGeocodeTime <= 1500){
            return;
        }
        lastGeocodeTime = currentTime;
        marketListlatLng = latLng_center;
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(this);
            // Looks up the address within 200 m of the camera centre, in AMap coordinates. The
            // answer arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private float cameraBearing = 0;

    private float lastBearing = 0;

    /**
     * Rotates the icon about its centre, from the angle it was left at to 360 minus the bearing;
     * fillAfter holds the final angle. For example, bearing 90 turns it to 270, and a later
     * bearing 0 animates it from 270 to 360.
     */
    private void startIvCompass(float bearing) {
        float toBearing = 360 - bearing;
        rotateAnimation = new RotateAnimation(lastBearing, toBearing, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        ivZnz.startAnimation(rotateAnimation);

        lastBearing = toBearing;
    }

    /**
     * Every result path ends in initMap; a failed request does so only while the fragment is still
     * added. On success the profile, the unread dot and the avatar are set first. When the server
     * returns an error code, avatar stays null and the bundled head is used.
     */
    private void getUserData(Bundle savedInstanceState) {

        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        this.savedInstanceState = savedInstanceState;
        usePresenter.userDetails(Util.body(map), response -> {
            if (response.getCode() == 1) {
                data = response.getData();
                userInfo = response.getData().getUserInfo();
                if (response.getData().getNew_message()>0){
                    ivUnRed.setVisibility(View.VISIBLE);
                }else {
                    ivUnRed.setVisibility(View.INVISIBLE);
                }
                avatar = response.getData().getUserInfo().getAvatarUrl();
                initMap(savedInstanceState);
            } else {
                ToastUtils.showShort(response.getMessage());
                initMap(savedInstanceState);
            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
            // A failed request still sets up the map, with the bundled head as the location icon,
            // unless the fragment has already left its activity.
            if (isAdded()) {
                initMap(savedInstanceState);
            }
        });
    }


    @Subscribe
    public void ChooseTypeEvent(ChooseTypeEvent event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listBean);
        bundle.putString("type", event.getId());
        ActivityUtils.startActivity(bundle, getActivity(), ErrorCorrectionActivity.class);
    }

    @Subscribe
    public void SpeekEvent(SpeekEvent event) {
        if (type == 1) {
            edKey.setText(event.getKeywork());
        } else {
            edToAddress.setText(event.getKeywork());
        }
    }

    @Subscribe
    public void MessageReadEvent(MessageReadEvent event) {
        ivUnRed.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void AddressEvent(AddressEvent event) {
        if (event.getType() == 2) {
            tvLocationAddress.setText(event.getAddress());
        } else if (event.getType() == 4) {
            edKey.setText(event.getAddress());
        }
        // Set before the camera move, so getMarketList adds markers without wiping the map.
        isClear = false;
        LatLng latLng = new LatLng(event.getLat(), event.getLng());
        CameraPosition cameraPosition = new CameraPosition(latLng, 16f, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mAMap.moveCamera(cameraUpdate);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The pin has a snippet but no attached object, so the click listener ignores it.
                mAMap.addMarker(new MarkerOptions().position(latLng).snippet(event.getAddress()).
                        icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_choose_map))));
                edKey.setText(event.getAddress());
                showmarkOptiopns = new MarkerOptions();
                showmarkOptiopns.position(new LatLng(event.getLat(), event.getLng()));
                // The bubble is a TextView rendered to a bitmap through fromView, with no visible
                // view behind it.
                TextView textView = new TextView(getApplicationContext());
                textView.setText(event.getAddress());
                if ("001".equals(event.getIsFk())) {
                    lineFk.setVisibility(View.GONE);
                } else {
                    lineFk.setVisibility(View.GONE);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                // Called after the favourite state has been reset below. isLike only ever switches
                // it to the liked state.
                isLike(event.getPoiId());
                scType = 1;
                pioId = event.getPoiId();
                ivSc.setImageResource(R.mipmap.icon_sc_false);
                tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_333333));
                textView.setBackgroundResource(R.mipmap.custom_info_bubble);
                showmarkOptiopns.icon(BitmapDescriptorFactory.fromView(textView));
                showmarker = mAMap.addMarker(showmarkOptiopns);
                tvTitle.setText(event.getAddress());
                latLng2 = new LatLng(event.getLat(), event.getLng());
                // Straight-line metres from the last fix. Above 1000 m it is shown in km to 2
                // decimals, for example 2345.678 m gives "2.35km"; otherwise in m to 1 decimal,
                // for example 734.56 m gives "734.6m". Exactly 1000 m shows as "1000.0m".
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);

                if (distance > 1000) {
                    BigDecimal b = new BigDecimal(distance / 1000);
                    Float rounded = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    tvDistances.setText("距离你" + rounded + "km");
                } else {
                    BigDecimal b = new BigDecimal(distance);
                    Float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    tvDistances.setText("距离你" + rounded + "m");
                }
                rel1.setVisibility(View.GONE);
                rel2.setVisibility(View.VISIBLE);
                address2 = event.getAddress();
            }
        };
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Always returns a 100×100 ARGB_8888 bitmap. The input is first scaled to 100×100, which
     * stretches non-square images, and everything outside the inscribed circle is transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {

        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        Bitmap output = Bitmap.createBitmap(100,
                100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Draws a solid circle of radius 50 centred at (50, 50). Only its pixels matter: SRC_IN
        // then keeps the photo's colours only where they are set.
        canvas.drawCircle(50, 50, 50, paint);

        paint.reset();
        // 和上一次的内容重叠时取两层图案的交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // With SRC_IN, each pixel takes the photo's colour and the circle's alpha, so the corners
        // stay transparent.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    @Override
    public void onPOIClick(Poi poi) {
        if (showmarkOptiopns != null) {
            showmarker.remove();
        }
        if (serverMarker != null) {
            if (serverMarker.isInfoWindowShown()) {
                serverMarker.hideInfoWindow();
            }
        }
        showmarkOptiopns = new MarkerOptions();
        showmarkOptiopns.position(poi.getCoordinate());
        TextView textView = new TextView(getApplicationContext());
        textView.setText(poi.getName());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        isLike(poi.getPoiId());
        // POIs offer no correction entry; only server markers show lineFk.
        lineFk.setVisibility(View.GONE);
        scType = 1;
        pioId = poi.getPoiId();
        ivSc.setImageResource(R.mipmap.icon_sc_false);
        tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_333333));
        address2 = poi.getName();
        textView.setBackgroundResource(R.mipmap.custom_info_bubble);
        showmarkOptiopns.icon(BitmapDescriptorFactory.fromView(textView));
        showmarker = mAMap.addMarker(showmarkOptiopns);
        tvTitle.setText(poi.getName());
        latLng2 = new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);

        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
        rel1.setVisibility(View.GONE);
        rel2.setVisibility(View.VISIBLE);
        if (distance > 1000) {
            BigDecimal b = new BigDecimal(distance / 1000);
            Float rounded = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            tvDistances.setText("距离你" + rounded + "km");
        } else {
            BigDecimal b = new BigDecimal(distance);
            Float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            tvDistances.setText("距离你" + rounded + "m");
        }
    }

    /**
     * Asks whether the place with this id is a favourite, with type "1". It only switches the UI
     * to the liked state, so callers must reset it before calling.
     */
    private void isLike(String network_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("network_id", network_id);
        map.put("type", "1");

        usePresenter.isLike(Util.body(map), response -> {
            if (response.getCode() == 1) {
                if (response.getData().getIs_like() == 1) {
                    ivSc.setImageResource(R.mipmap.icon_sc_true);
                    tvSc.setText("收藏");
                    tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_16BBAD));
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
     * Converts the destination from AMap coordinates to Baidu's and opens a Baidu driving route to
     * it, named by address2, through a VIEW intent.
     */
    private void openBaiduMapToGuide() {
        double[] dPoint = gd2bd(Double.parseDouble(latLng2.latitude + ""), Double.parseDouble(latLng2.longitude + ""));
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + dPoint[0] + "," + dPoint[1] + "|name:" + address2 + "&mode=driving");
        getActivity().startActivity(new Intent("android.intent.action.VIEW", uri));

    }

    /**
     * GCJ--->BD，返回 {纬度, 经度}
     */

    private double[] gd2bd(double gd_lat, double gd_lon) {
        // X_PI = 3000.0 * PI / 180.0
        double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Treats the longitude and latitude as x and y and converts them to a radius z and an
        // angle theta. A small sine term is added to z and a small cosine term to theta. The point
        // is converted back to x and y, and fixed offsets are added to each axis. Index 0 holds
        // the latitude and index 1 the longitude.
        double[] bd_lat_lon = new double[2];
        double z = Math.sqrt(gd_lon * gd_lon + gd_lat * gd_lat) + 0.00002 * Math.sin(gd_lat * X_PI);
        double theta = Math.atan2(gd_lat, gd_lon) + 0.000003 * Math.cos(gd_lon * X_PI);
        bd_lat_lon[0] = z * Math.sin(theta) + 0.006;
        bd_lat_lon[1] = z * Math.cos(theta) + 0.0065;
        return bd_lat_lon;
    }

    /**
     * Saves the selected place as a favourite. It sends latLng2, address2 (as both address and
     * name), pioId and scType, and expects a selection to have set latLng2. Success shows the
     * liked state.
     */
    public void pointSubmit() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        // Both branches send the same fields; scType differs only in the "type" value.
        if (scType == 0) {
            map.put("lat", latLng2.latitude);
            map.put("lng", latLng2.longitude);
            map.put("address", address2);
            map.put("name", address2);
            map.put("map_id", pioId);
        } else if (scType == 1) {
            map.put("lat", latLng2.latitude);
            map.put("lng", latLng2.longitude);
            map.put("address", address2);
            map.put("name", address2);
            map.put("map_id", pioId);
        }
        map.put("type", scType);
        usePresenter.pointSubmit(Util.body(map), response -> {
            if (response.getCode() == 1) {
                ToastUtils.showShort("收藏成功");
                ivSc.setImageResource(R.mipmap.icon_sc_true);
                tvSc.setText("收藏");
                tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_16BBAD));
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
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // The city from the reverse geocode is paired with marketListlatLng, the throttled camera
        // centre that triggered this search. A failed search brings no result and loads nothing.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
        getMarketList(marketListlatLng,regeocodeResult.getRegeocodeAddress().getCity());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    /**
     * getInstalledPackages()方法的返回结果：当前安装的所有包。
     */
    public void initPackageManager() {
        mPackageManager = getActivity().getPackageManager();
        List<PackageInfo> packageInfos = mPackageManager.getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = GAODE_PACKAGE_NAME;
                mPackageNames.add(packageName);
            }
        }
    }

    /**
     * 判断app是否已安装
     *
     * @return true表示已安装 false表示未安装
     */
    public static boolean isInstallApk(Context context, String pkName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals(pkName))
                return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The MapView must be destroyed along with the fragment to free its resources.
        super.onDestroy();
        //销毁地图
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        if (mMapView != null)
            mMapView.onResume();
    }

    /**
     * Opens AMap's route view to the selected destination, named by address2, with the dev and t
     * values fixed at 0 and 2.
     */
    private void openGaodeMapToGuide() {
        String sname = address2;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Log.i("TAG", latLng2.latitude + "-----" + latLng2.longitude);
        intent.setData(Uri.parse(
                "androidamap://route?sourceApplication=amap&dlat=" + latLng2.latitude + "&dlon="
                        + latLng2.longitude + "&dname=" + sname + "&dev=" + "0" + "&t=" + "2"));
        startActivity(intent);
    }

    @Subscribe
    public void navTypeEvent(NavTypeEvent event) {
        if (event.getType() == 1){
            if (isInstallApk(getActivity(),"com.autonavi.minimap")){
                openGaodeMapToGuide();
            }else {
                ToastUtils.showShort("您尚未安装高德地图");
            }
        }else if (event.getType() == 2){
            if (isInstallApk(getActivity(),"com.baidu.BaiduMap")){
                openBaiduMapToGuide();
            }else {
                ToastUtils.showShort("您尚未安装百度地图");
            }
        }

    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

    /**
     * Every marker tap comes here, because the map keeps one listener. It returns true in all
     * cases, so the map's default tap handling never runs, and the info window is shown by hand.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {

            if (showmarker != null) {
                showmarker.remove();
            }
            // Markers without a snippet, such as the POI bubble, and markers without a server place,
            // such as the searched address's marker, take the tap but change nothing.
            if (TextUtils.isEmpty(marker.getSnippet()) || marker.getObject() == null){
                return true;
            }
            // A server place: its data, network id and like flag set the favourite state, and its
            // option position becomes the destination for the distance, which follows the same
            // formatting as AddressEvent.
            scType = 0;
            serverMarker = marker;
            marker.showInfoWindow();
            address2 = marker.getSnippet();
            mapTitle = marker.getTitle();
            listBean = (MarketListEntity.ListBean) marker.getObject();
            pioId=listBean.getNetwork_id()+"";
            lineFk.setVisibility(View.VISIBLE);
            if (listBean.getIs_like() == 1) {
                ivSc.setImageResource(R.mipmap.icon_sc_true);
                tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_16BBAD));
            } else {
                ivSc.setImageResource(R.mipmap.icon_sc_false);
                tvSc.setTextColor(getActivity().getResources().getColor(R.color.text_333333));
            }
            textView.setBackgroundResource(R.mipmap.custom_info_bubble);
            tvTitle.setText(marker.getTitle());
            latLng2 = new LatLng(marker.getOptions().getPosition().latitude, marker.getOptions().getPosition().longitude);
            float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
            rel1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            if (distance > 1000) {
                BigDecimal b = new BigDecimal(distance / 1000);
                Float rounded = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tvDistances.setText("距离你" + rounded + "km");
            } else {
                BigDecimal b = new BigDecimal(distance);
                Float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                tvDistances.setText("距离你" + rounded + "m");
            }
            return true;
        }
    };
}
