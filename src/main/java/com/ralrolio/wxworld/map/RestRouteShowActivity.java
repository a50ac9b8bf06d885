/*
 * Shows the routes between a start and a destination on an AMap MapView, lets the user pick one,
 * and then launches RidingNavActivity with that choice. mStartPoint and mEndPoint are the source
 * of truth: loadData rebuilds startList and endList from them and calls caculateRoute. AMapNavi
 * later answers through onCalculateRouteSuccess, which draws one RouteOverLay per route, fills the
 * route list, and has the handler select the first route. Routes can also be chosen by list click
 * or polyline tap. EventBus subscribers change the points from other screens, with chooseType
 * recording which screen was opened. Starting navigation destroys the AMapNavi singleton, so
 * ResetMapEvent must re-acquire it and re-add this listener before the next calculation.
 */
package com.ralrolio.wxworld.map;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.FavouriteAddressActivity;
import com.ralrolio.wxworld.activity.RidingNavActivity;
import com.ralrolio.wxworld.adapter.Route1Adapter;
import com.ralrolio.wxworld.event.ChooseAddressEvent;
import com.ralrolio.wxworld.event.ResetMapEvent;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.views.RoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Registered as an AMapNavi listener in initView and ResetMapEvent; of the listener callbacks,
 * only onCalculateRouteSuccess and onCalculateRouteFailure(int) have bodies.
 */
public class RestRouteShowActivity extends AppCompatActivity implements AMapNaviListener, View.OnClickListener, AMap.OnPolylineClickListener {
    @BindView(R.id.back)
    ImageView ibBack;
    private TextView mTvTitle;
    private MapView mRouteMapView;
    private AMap mAmap;
    public AMapNavi mAMapNavi;
    private TextView mTvFrom, mTvTo;
    private ImageView mIvCall;
    private AppCompatButton btnStart;
    private RecyclerView recyclerView;
    private RelativeLayout mMain;
    private String address1, address2;
    Route1Adapter route1Adapter;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_my_location)
    TextView tvMylocation;
    @BindView(R.id.tv_sc_address)
    TextView tvScAddress;
    @BindView(R.id.line_bottom)
    RoundLinearLayout lineBottom;
    @BindView(R.id.nav_1)
    TextView nav1;
    @BindView(R.id.nav_2)
    TextView nav2;
    @BindView(R.id.nav_3)
    TextView nav3;
    @BindView(R.id.tv_map_choose)
    TextView tvMapChoose;

    /**
     * Route mode read by caculateRoute: 1 calculates a driving route, 2 a riding route, and any
     * other value a walking route. It is set from the intent in initView and by the three tabs,
     * and it is passed on to RidingNavActivity.
     */
    private int type = 1;
    /**
     * loadData rebuilds startList and endList with exactly one entry each. The driving calculation
     * reads these lists, while riding and walking use startLatlng and endLatlng directly.
     */
    private List<NaviLatLng> startList = new ArrayList<>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * Paths of the latest successful calculation, in routeIds order skipping missing ids. This
     * list is the adapter's data and the source of pathId.
     */
    private List<AMapNaviPath> aMapNaviPaths = new ArrayList<>();


    /**
     * Keyed by AMapNavi route id. SparseArray keeps its keys in ascending order, so
     * keyAt(routeIndex) picks by position in ascending id order; for keys {12, 13, 14}, a
     * routeIndex of 1 gives id 13.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private int zindex = 1;
    /**
     * Set true by drawRoutes once any path is drawn and false by onCalculateRouteFailure(int);
     * changeRoute does nothing while it is false.
     */
    private boolean calculateSuccess = false;
    private boolean chooseRouteSuccess = false;
    private NaviLatLng startLatlng, endLatlng;
    private Marker mStartMarker;
    private Marker mEndMarker;
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Never rebuilt, so every point ever included (start markers, each start from loadData,
     * SetMarker points) stays inside the bounds that loadData animates to.
     */
    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
    /**
     * Position into routeOverlays' key order, set to 0 by the handler and to the clicked position
     * by a list click or a polyline tap.
     */
    private int routeIndex;
    private int chooseType = 1;// 1：起点，2：地图选点，3：终点，4：导航，5：收藏

    /**
     * Id of the chosen path handed to RidingNavActivity. It stays 0 until the handler or a list
     * click sets it from aMapNaviPaths.
     */
    private long pathId;

    /**
     * ButterKnife must bind before initView, because initView reads the bound views (tvAddress1,
     * lineBottom, nav1..nav3). EventBus registration comes after the first loadData has already
     * been started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_action);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the map, the navigator and the click handlers. The intent extra "type" decides how the
     * start and end points and the selected tab are read, and the method ends with the first route
     * calculation.
     */
    protected void initView(Bundle savedInstanceState) {
        mRouteMapView = this.findViewById(R.id.map);

        recyclerView = findViewById(R.id.recycler);
        btnStart = findViewById(R.id.btn_start);
        mMain = findViewById(R.id.rl_main);

        // The MapView must receive onCreate before getMap is used; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of its lifecycle.
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.setMapType(4);

        // If getInstance throws, the exception is only printed and mAMapNavi keeps its previous
        // value, which is null on first creation.
        try {
            mAMapNavi = AMapNavi.getInstance(this);
            if (mAMapNavi != null) {
                mAMapNavi.addAMapNaviListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The intent type maps to the route mode as follows: 1 gives type 3 (walk, tab nav3), 2
        // gives type 2 (ride, tab nav2), and 3 gives type 1 (drive, tab nav1). The start comes
        // from lat/lng and the end from lat1/lng1, and a missing extra defaults to 0.0. The bottom
        // bar stays hidden until a calculation succeeds.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvAddress1.setText(getIntent().getStringExtra("address1"));
            mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            lineBottom.setVisibility(View.GONE);
            nav3.setBackgroundResource(R.drawable.btn_login_bg);
            nav2.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav1.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setTextColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_333333));
            nav1.setTextColor(getResources().getColor(R.color.text_333333));

            tvAddress1.setText(getIntent().getStringExtra("address1"));
            this.type = 3;
            startLatlng = new NaviLatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
            startList.clear();
            setMarket();
            startList.add(startLatlng);
            mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("lat1", 0), getIntent().getDoubleExtra("lng1", 0));
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            nav2.setBackgroundResource(R.drawable.btn_login_bg);
            nav1.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_white));
            nav1.setTextColor(getResources().getColor(R.color.text_333333));
            nav3.setTextColor(getResources().getColor(R.color.text_333333));


            tvAddress1.setText(getIntent().getStringExtra("address1"));
            mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("lat1", 0), getIntent().getDoubleExtra("lng1", 0));
            lineBottom.setVisibility(View.GONE);

            this.type = 2;
            startLatlng = new NaviLatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());

            startList.clear();
            startList.add(startLatlng);
            setMarket();
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            nav1.setBackgroundResource(R.drawable.btn_login_bg);
            nav2.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav1.setTextColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_333333));
            nav3.setTextColor(getResources().getColor(R.color.text_333333));

            mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            startLatlng = new NaviLatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
            mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("lat1", 0), getIntent().getDoubleExtra("lng1", 0));

            tvAddress1.setText(getIntent().getStringExtra("address1"));
            setMarket();
            lineBottom.setVisibility(View.GONE);
            type = 1;
            startList.clear();
            startList.add(startLatlng);
        } else {
            // Unlike the numbered cases, this branch reads the start from lat1/lng1 and the end
            // from lat/lng. The type keeps its default of 1 (drive), and address2 is filled, so
            // getLocationAddress will not add its own start marker.
            mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("lat1", 0), getIntent().getDoubleExtra("lng1", 0));
            mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            address1 = getIntent().getStringExtra("address1");
            address2 = getIntent().getStringExtra("address2");
            tvAddress1.setText(address1);
            tvAddress2.setText(address2);
            lineBottom.setVisibility(View.VISIBLE);

        }
        // Every branch above sets both mStartPoint and mEndPoint, which loadData dereferences.
        loadData();

        ibBack.setOnClickListener(view -> finish());
        tvMylocation.setOnClickListener(view -> {
            getLocationAddress();

        });
        // chooseType records which action opened the other screen, and addRessEvebt branches on it
        // when an AddressBean event arrives; the value 5 falls into that method's final branch.
        tvScAddress.setOnClickListener(view -> {
            chooseType = 5;
            ActivityUtils.startActivity(RestRouteShowActivity.this, FavouriteAddressActivity.class);
        });
        tvAddress1.setOnClickListener(view -> {
            chooseType = 1;
            ActivityUtils.startActivity(RestRouteShowActivity.this, ChooseMapActivity.class);
        });
        tvAddress2.setOnClickListener(view -> {
            chooseType = 3;
            ActivityUtils.startActivity(RestRouteShowActivity.this, ChooseMapActivity.class);
        });
        // Hands the current start, end, route mode (the internal type, not the intent code) and
        // pathId to RidingNavActivity, using the same bundle keys this activity reads. The
        // listener is then removed and the navigator destroyed, and chooseType 4 makes onRestart
        // rebuild both on return.
        btnStart.setOnClickListener(view -> {

            Bundle bundle = new Bundle();

            bundle.putDouble("lat", startLatlng.getLatitude());
            bundle.putDouble("lng", startLatlng.getLongitude());
            bundle.putDouble("lat1", endLatlng.getLatitude());
            bundle.putDouble("lng1", endLatlng.getLongitude());
            bundle.putInt("type", type);
            bundle.putLong("pathId", pathId);
            bundle.putString("address1", tvAddress1.getText().toString());
            bundle.putString("address2", tvAddress2.getText().toString());
            ActivityUtils.startActivity(bundle, RestRouteShowActivity.this, RidingNavActivity.class);
            chooseType = 4;
            mAMapNavi.removeAMapNaviListener(RestRouteShowActivity.this);
            AMapNavi.destroy();
        });
        // Each tab highlights itself, resets the other two, and stores its mode. It then
        // recalculates through ResetMapEvent(null), which re-acquires the navigator first; this is
        // skipped while endList is empty.
        nav1.setOnClickListener(view -> {
            nav1.setBackgroundResource(R.drawable.btn_login_bg);
            nav2.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav1.setTextColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_333333));
            nav3.setTextColor(getResources().getColor(R.color.text_333333));
            type = 1;
            if (endList.size() == 0) return;
            ResetMapEvent(null);

        });
        nav2.setOnClickListener(view -> {
            nav2.setBackgroundResource(R.drawable.btn_login_bg);
            nav1.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_white));
            nav1.setTextColor(getResources().getColor(R.color.text_333333));
            nav3.setTextColor(getResources().getColor(R.color.text_333333));
            type = 2;
            if (endList.size() == 0) return;
            ResetMapEvent(null);

        });
        nav3.setOnClickListener(view -> {
            nav3.setBackgroundResource(R.drawable.btn_login_bg);
            nav2.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav1.setBackgroundColor(getResources().getColor(R.color.text_white));
            nav3.setTextColor(getResources().getColor(R.color.text_white));
            nav2.setTextColor(getResources().getColor(R.color.text_333333));
            nav1.setTextColor(getResources().getColor(R.color.text_333333));
            type = 3;
            if (endList.size() == 0) return;
            ResetMapEvent(null);

        });
        tvMapChoose.setOnClickListener(view -> {
            chooseType = 2;
            ActivityUtils.startActivity(this, ChooseMapActivity.class);
        });
    }

    /**
     * Adds the start marker at startLatlng, adds that point to boundsBuilder, and jumps the camera
     * there at zoom 16.
     */
    private void setMarket() {
        LatLng latLng = new LatLng(startLatlng.getLatitude(), startLatlng.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.mipmap.start)));
        options.draggable(false);
        mAmap.addMarker(options);
        boundsBuilder.include(latLng);
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
        mAmap.moveCamera(mUpdate);
    }

    /**
     * Only a return from navigation (chooseType 4) recalculates here, because starting navigation
     * destroyed the AMapNavi instance. chooseType stays 4 afterwards, so later restarts
     * recalculate too until another action changes it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (chooseType == 4) {
            ResetMapEvent(null);
        }
    }

    private void getLocationAddress() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                double lat = aMapLocation.getLatitude();
                double lng = aMapLocation.getLongitude();
                // Clears everything drawn and replaces mStartPoint with the located position. A
                // start marker is added only while no destination address is set; with a
                // destination the route is then recalculated from the located start.
                mAmap.clear();
                startLatlng = new NaviLatLng(lat, lng);
                mStartPoint = new LatLonPoint(lat, lng);
                if (TextUtils.isEmpty(address2)) {
                    LatLng latLng = new LatLng(lat, lng);
                    final MarkerOptions options = new MarkerOptions();
                    options.position(latLng);
                    options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            RestRouteShowActivity.this.getResources(), R.mipmap.start)));
                    options.draggable(false);
                    mAmap.addMarker(options);
                    boundsBuilder.include(latLng);
                    CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
                    mAmap.moveCamera(mUpdate);

                }
                // Without a destination in endList the located start is only marked; otherwise
                // loadData recalculates from the new mStartPoint.
                if (endList.size() == 0) return;
                loadData();
            }
        });


    }

    /**
     * Both lists are rebuilt from mStartPoint and mEndPoint, so anything callers appended to them
     * is replaced. caculateRoute first removes old overlays, and its result arrives later through
     * onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    private void loadData() {
        startList.clear();
        startLatlng = new NaviLatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
        startList.add(startLatlng);
        endList.clear();
        endLatlng = new NaviLatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude());
        endList.add(endLatlng);
        caculateRoute();
        boundsBuilder.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
        // View.post defers the camera move until the view is attached and the current message has
        // finished, since a bounds update needs the map's size. The 8 is the edge padding in
        // pixels.
        mRouteMapView.post(new Runnable() {
            @Override
            public void run() {
                mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 8));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mRouteMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mRouteMapView.onSaveInstanceState(outState);
    }

    /**
     * Mutates mEndPoint in place and shows the bottom bar. Setting address2 also makes
     * getLocationAddress stop adding its own start marker, and the endList edits are overwritten
     * by loadData.
     */
    @Subscribe
    public void ChooseAddressEvent(ChooseAddressEvent chooseAddressEvent) {
        tvAddress2.setText(chooseAddressEvent.getAddress());
        address2 = chooseAddressEvent.getAddress();
        mEndPoint.setLatitude(chooseAddressEvent.getLat());
        mEndPoint.setLongitude(chooseAddressEvent.getLng());
        endLatlng = new NaviLatLng(chooseAddressEvent.getLat(), chooseAddressEvent.getLng());
        lineBottom.setVisibility(View.VISIBLE);
        endList.clear();
        endList.add(endLatlng);
        loadData();
    }


    /**
     * Releases the shared AMapNavi singleton and unregisters from EventBus, so no later event
     * reaches this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        mRouteMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        AMapNavi.destroy();
    }


    /**
     * These empty bodies only satisfy AMapNaviListener; route results are handled in the two
     * calculation callbacks further down.
     */
    @Override
    public void hideCross() {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // Clearing calculateSuccess makes changeRoute a no-op. The old overlays were already
        // removed by clearRoute before this calculation started.
        calculateSuccess = false;
        lineBottom.setVisibility(View.GONE);
        if (startList.size() > 0 && endList.size() > 0) {
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // routeIds holds the route ids of this calculation. Ids with no path in getNaviPaths are
        // skipped, so aMapNaviPaths can be shorter than routeIds.
        routeOverlays.clear();
        aMapNaviPaths.clear();

        lineBottom.setVisibility(View.VISIBLE);
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < routeIds.length; i++) {
            AMapNaviPath path = paths.get(routeIds[i]);
            if (path != null) {
                drawRoutes(routeIds[i], path);
                aMapNaviPaths.add(path);
            }

        }

        // The handler runs 500 ms later and selects the first path; until then, pathId keeps
        // whatever value it held before this calculation.
        handler.sendEmptyMessageDelayed(0, 500);

        // 展示路线选择界面
        route1Adapter = new Route1Adapter(R.layout.item_luxian_time_view, aMapNaviPaths);
        route1Adapter.setPosition(0);
        recyclerView.setAdapter(route1Adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        route1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used both to read pathId from aMapNaviPaths and as
                // routeIndex into routeOverlays' ascending-key order.
                route1Adapter.setPosition(position);

                route1Adapter.setNewData(aMapNaviPaths);
                pathId = aMapNaviPaths.get(position).getPathid();
                route1Adapter.notifyDataSetChanged();
                routeIndex = position;
                changeRoute();
            }
        });

        mMain.setVisibility(View.VISIBLE);

    }


    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and handleMessage runs on the UI thread. Any message, whatever its what value, re-selects
     * the first route, and its id becomes the one handed to navigation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            routeIndex = 0;
            if (aMapNaviPaths.size() > 0) pathId = aMapNaviPaths.get(0).getPathid();
            changeRoute();
        }
    };


    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * 根据path绘制路线
     */
    private void drawRoutes(int id, AMapNaviPath path) {
        calculateSuccess = true;
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, this);
        routeOverLay.setTrafficLine(true);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end));
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan(120);
        routeOverlays.put(id, routeOverLay);
    }


    /**
     * Makes the route at routeIndex the one AMapNavi will navigate. With exactly one overlay it
     * passes routeIndex 0 to selectRouteId and returns without restyling. Otherwise every overlay
     * is dimmed to 0.4 transparency at z-index 0, and the chosen one is restored to full opacity
     * at z-index 1. For keys {12, 13} and routeIndex 1, route 13 is raised and selected.
     */
    public void changeRoute() {
        if (!calculateSuccess) {
            return;
        }
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true;
            routeIndex = 0;
            mAMapNavi.selectRouteId(routeIndex);
            return;
        }

        if (routeOverlays.size() == 0) {
            return;
        }

        int routeId = routeOverlays.keyAt(routeIndex);
        Log.i("TAG", "routeIndex+====" + routeIndex);

        // 突出选择的那条路
        for (int i = 0; i < routeOverlays.size(); i++) {
            int otherId = routeOverlays.keyAt(i);

            routeOverlays.get(otherId).setTransparency(0.4f);
            routeOverlays.get(otherId).setZindex(0);
        }

        routeOverlays.get(routeId).setTransparency(1);
        routeOverlays.get(routeId).setZindex(1);

        mAMapNavi.selectRouteId(routeId);

        Log.i("TAG", "routeID=" + routeId);
        chooseRouteSuccess = true;
    }


    /**
     * Removes every overlay from the map and empties routeOverlays, so overlay keys never mix
     * routes from different calculations.
     */
    private void clearRoute() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.setTrafficLine(true);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    /**
     * Clears the drawn routes, then asks AMapNavi for a route in the current mode. The five flags
     * are converted to a strategy code; if the conversion throws, the code stays 0, and if it is
     * negative no route is requested. Only the driving call uses the lists, the car info and the
     * strategy.
     */
    public void caculateRoute() {
        clearRoute();
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, true, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy >= 0) {
            AMapCarInfo carInfo = new AMapCarInfo();
            if (type == 1) {
                mAMapNavi.setCarInfo(carInfo);
                mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
            } else if (type == 2) {
                mAMapNavi.calculateRideRoute(startLatlng, endLatlng);
            } else {
                mAMapNavi.calculateWalkRoute(startLatlng, endLatlng);

            }

        }
    }


    /**
     * Maps a tapped polyline back to its route by matching the line's first point against each
     * path's coordinates, within 0.000001 latitude and 0.00001 longitude. A tap is ignored when
     * there is only one route or the line has no points.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        if (routeOverlays != null && routeOverlays.size() == 1) {
            return;
        }
        List<LatLng> latLngList = polyline.getPoints();
        if (latLngList.size() == 0) {
            return;
        }

        LatLng latLng = latLngList.get(0);


        for (int i = 0; i < routeOverlays.size(); i++) {
            int routeId = routeOverlays.keyAt(i);
            List<NaviLatLng> coorList = routeOverlays.get(routeId).getAMapNaviPath().getCoordList();
            for (NaviLatLng naviLatLng : coorList) {
                if (Math.abs(naviLatLng.getLatitude() - latLng.latitude) <= 0.000001
                        && Math.abs(naviLatLng.getLongitude() - latLng.longitude) <= 0.00001) {

                    //判断是否点击的是当前路
                    if (i == routeIndex) {
                        break;
                    }
                    for (int j = 0; j < routeOverlays.size(); j++) {
                        if (i == j) {
                            continue;
                        }
                        int otherId = routeOverlays.keyAt(j);
                        routeOverlays.get(otherId).setTransparency(0.4f);
                        routeOverlays.get(otherId).setZindex(0);
                    }

                    routeOverlays.get(routeId).setTransparency(1);
                    routeOverlays.get(routeId).setZindex(1);
                    mAMapNavi.selectRouteId(routeId);

                    // Only the overlays, the navigator selection and routeIndex change here;
                    // pathId and the list's highlighted position keep their previous values.
                    routeIndex = i;
                    chooseRouteSuccess = true;
                    return;


                }

            }

        }


    }

    @Subscribe
    public void ResetMapEvent(ResetMapEvent resetMapEvent) {
        try {
            mAMapNavi = AMapNavi.getInstance(RestRouteShowActivity.this);
            if (mAMapNavi != null) {
                mAMapNavi.addAMapNaviListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadData();
    }

    @Subscribe
    public void addRessEvebt(AddressBean addressBean) {
        mAmap.clear();
        if (chooseType == 1) {
//搜索的点1
            tvAddress1.setText(addressBean.getTitle());
            mStartPoint.setLatitude(addressBean.getLatitude());
            mStartPoint.setLongitude(addressBean.getLongitude());
            startLatlng = new NaviLatLng(addressBean.getLatitude(), addressBean.getLongitude());
            startList.add(startLatlng);
        } else if (chooseType == 2) {
            mEndPoint.setLatitude(addressBean.getLatitude());
            mEndPoint.setLongitude(addressBean.getLongitude());
            tvAddress2.setText(addressBean.getTitle());
            endLatlng = new NaviLatLng(addressBean.getLatitude(), addressBean.getLongitude());
            endList.add(endLatlng);
        } else if (chooseType == 3) {
            mEndPoint.setLatitude(addressBean.getLatitude());
            mEndPoint.setLongitude(addressBean.getLongitude());
            tvAddress2.setText(addressBean.getTitle());
            endLatlng = new NaviLatLng(addressBean.getLatitude(), addressBean.getLongitude());
            endList.clear();
            endList.add(endLatlng);
        } else {
            mEndPoint.setLatitude(addressBean.getLatitude());
            mEndPoint.setLongitude(addressBean.getLongitude());
            endLatlng = new NaviLatLng(addressBean.getLatitude(), addressBean.getLongitude());
            lineBottom.setVisibility(View.VISIBLE);
            endList.clear();
            endList.add(endLatlng);
            mAmap.clear();
        }

        loadData();
    }


    /**
     * Adds a marker for the given address, with its title and text as the info window, adds the
     * point to boundsBuilder, and jumps the camera there at zoom 16.
     */
    public void SetMarker(final AddressBean poi) {
        LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(poi.getTitle()).snippet(poi.getText());
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                RestRouteShowActivity.this.getResources(), R.mipmap.icon_choose_map)));
        options.draggable(false);
        mAmap.addMarker(options);
        boundsBuilder.include(latLng);
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
        mAmap.moveCamera(mUpdate);
    }
}
