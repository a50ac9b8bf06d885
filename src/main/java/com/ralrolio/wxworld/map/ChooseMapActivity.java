/*
 * Lets the user pick a place on a map and hands it back as a sticky AddressBean event before the
 * activity closes. Each time the camera stops, the centre is stored in latLng, the list is emptied
 * and, after a short delay, the server's market list is fetched for that centre. Its rows fill
 * allData, and a nearby POI search from the AMap SDK then appends more rows. Typing in the search
 * box replaces allData with input tips for the city in citys. Both RecyclerViews share one adapter
 * backed by allData, so every change to that list shows in both.
 */
package com.ralrolio.wxworld.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.PoiSearchAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.ChooseMapEntity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.http.BaseResponse;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.SoftKeyBoardListener;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.zaaach.citypicker.CityPicker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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
 * Acts as the listener for camera changes, for each PoiSearch created in search and for each
 * Inputtips created in inputtipsQuery, so those results all land in this activity's shared fields.
 */
public class ChooseMapActivity extends BaseActivity implements AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    private AMap aMap;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.iv_voices)
    ImageView ivVoices;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_recyclerview)
    RecyclerView toprecyclerView;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.cardView)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    /**
     * Set only in onCameraChangeFinish. getMarketList and the empty-key branch of search read it
     * as the centre point.
     */
    private LatLng latLng = null;//定位点
    private MyLocationStyle myLocationStyle;
    /**
     * Outline of the accuracy circle, at alpha 180 of 255.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * The circle's fill, at alpha 10 of 255, so it is almost transparent.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private UsePresenter usePresenter;
    private PoiSearchAdapter poiSearchAdapter;
    /**
     * One-based page of the nearby POI search. It is reset to 1 at each camera stop and raised by
     * the scroll listener.
     */
    private int page = 1;//当前页面，默认从1开始
    /**
     * Backing list of the shared adapter. Market and POI results are appended to it and input tips
     * replace it. Click handlers index into it by adapter position.
     */
    ArrayList<ChooseMapEntity> allData = new ArrayList<>();
    /**
     * Empty until a location result or a city pick sets it. The POI and input-tip queries use it
     * to limit results to one city.
     */
    String citys = "";//用来搜索当前城市内某个地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_map;
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, so it must run before any view is touched below.
        ButterKnife.bind(this);
        // One adapter serves both lists, so whichever card is visible shows the same rows.
        poiSearchAdapter = new PoiSearchAdapter(R.layout.adapter_inputtips, allData);
        recyclerView.setAdapter(poiSearchAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toprecyclerView.setAdapter(poiSearchAdapter);
        toprecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initMap(savedInstanceState);
        usePresenter = new UsePresenter(this);
        poiSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseMapEntity chooseMapEntity = allData.get(position);
                // A sticky post is kept by EventBus, so a subscriber that registers after this
                // activity finishes still receives it. The arguments go longitude first, the
                // reverse of LatLng.
                EventBus.getDefault().postSticky(new AddressBean(chooseMapEntity.getLatLonPoint().getLongitude(), chooseMapEntity.getLatLonPoint().getLatitude(), chooseMapEntity.getTitle(), chooseMapEntity.getSnippet()));
                finish();
            }
        });
        poiSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click only previews the place: existing markers are removed, the camera
                // centres on it at zoom 16, and a pin is added half a second later. The activity
                // stays open.
                aMap.clear(true);
                LatLng latLng1 = new LatLng(allData.get(position).getLatLonPoint().getLatitude(), allData.get(position).getLatLonPoint().getLongitude());
                String poiId = allData.get(position).getPoiId();//地点Id
                LatLonPoint latLonPoint = allData.get(position).getLatLonPoint();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng1, 16, 0, 0));
                aMap.moveCamera(cameraUpdate);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.addMarker(new MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_choose_map))));
                    }
                }, 500);
            }
        });
        //recyclerView增加滑动监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only when the most recent onScrolled reported a downward move (dy > 0).
            boolean isSlidingToLast = false;//标记是否正在向下滑动，默认否

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//列表状态的监听
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 拿到当前屏幕可见数据中的最后一条索引
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                //当拉到底部且什么状态为 停止滚动：SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    page++;
                    search("", page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                    //向下滑动
                } else {
                    //向上滑动
                    isSlidingToLast = false;
                }


            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        barLayout.setTitle("选择位置");
        // The MapView has to receive the saved state before getMap is used. The null check keeps
        // setUpMap to a single run.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // While the keyboard is up, cardView2 replaces cardView1. When the keyboard hides, a
        // page-1 nearby search runs and appends to whatever allData holds, such as the input tips.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                cardView1.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.GONE);
                search("", 1);
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        setupLocationStyle();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // Sets zoom 16 before any location is known, then registers this activity for camera
        // events, so camera stops start driving list loads from here on.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setOnCameraChangeListener(this);
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // This local shadows the field. The location result only centres the camera and
                // stores the city; the field latLng changes only when the camera stops.
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                citys = aMapLocation.getCity();
            }
        });
    }


    /**
     * 设置地图中心点
     *
     * @param latLng
     */
    private void setMarket(LatLng latLng) {
        // Places a fixed, non-draggable marker with the location icon, then centres the camera on
        // it at zoom 16, tilt 0 and bearing 30 degrees.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);//位置
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.gps_point)));
        options.draggable(false);//不可拖动
        aMap.addMarker(options);
        //设置地图中心点和缩放级别。
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 16, 0, 30));
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void configViews() {
        tvCity.setOnClickListener(view -> {
            // The pick and locate callbacks are handled by CityPickListener, which writes back
            // into tvCity and citys.
            CityPicker.from(this) //activity或者fragment
                    .enableAnimation(false)    //启用动画效果，默认无
                    .setLocatedCity(null)  //APP自身已定位的城市，传null会自动定位（默认）
                    .setOnPickListener(new CityPickListener(this))
                    .show();
        });
        ivVoices.setOnClickListener(view -> {
            TtSpeekDialog.initDialog(this);
        });
        btnSearch.setOnClickListener(view -> {
            // A non-empty box searches that keyword across the city in citys. Otherwise the nearby
            // search runs. Both ask for page 1 and append to allData.
            if (!TextUtils.isEmpty(edKey.getText().toString()))
                search(edKey.getText().toString(), 1);
            else {
                search("", 1);
            }
        });
        edKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change empties the list and requests tips. Clearing the text, as
                // onCameraChange does, neither empties the list nor queries.
                if (!TextUtils.isEmpty(s.toString())) {
                    allData.clear();
                    poiSearchAdapter.notifyDataSetChanged();
                    inputtipsQuery(s.toString());
                }
            }
        });
    }

    //根据输入内容在当前城市内查询输入提示
    private void inputtipsQuery(String newText) {
        // The city limit relies on citys. The results come back in onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(newText, citys);
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get each lifecycle call the activity gets; onCreate is forwarded in
        // initMap.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 地图移动中
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //地图移动时清空搜索框
        edKey.setText("");
    }

    /**
     * 地图移动结束 获取中心点的经纬度
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.i("TAG", "cameraPosition=" + cameraPosition.target.latitude);
        Log.i("TAG", "cameraPosition=" + cameraPosition.target.longitude);
        // This centre is what getMarketList and the nearby search use until the next camera stop.
        latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // A new centre starts over: page 1 and an empty list, shown empty right away.
        page = 1;
        allData.clear();
        poiSearchAdapter.notifyDataSetChanged();
        // After 200 ms, the location style is applied again and the market list for the new centre
        // is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myLocationStyle.myLocationType(5);
                aMap.setMyLocationStyle(myLocationStyle);
                getMarketList("", 1);
            }
        }, 200);
    }

    /**
     * 获取新数据
     */
    private void getMarketList(String keyword, int page) {
        // Builds the request body from the stored centre, the user token and the city label. The
        // label may carry the trailing space that the picker adds.
        Map<String, Object> params = new HashMap();
        params.put("wxapp_id", "10001");
        params.put("token", FastData.getToken());
        params.put("latitude", latLng.latitude);
        params.put("longitude", latLng.longitude);
        params.put("city", tvCity.getText());
        // The search field is sent only for a non-empty keyword.
        if (!TextUtils.isEmpty(keyword))
            params.put("search", keyword);//搜索关键字
        usePresenter.markerList(Util.body(params), new Consumer<BaseResponse<MarketListEntity>>() {
            @Override
            public void accept(BaseResponse<MarketListEntity> response) throws Exception {
                // A code of 1 means success. For any other code, the server's message is shown as
                // a toast.
                if (response.getCode() == 1) {
                    List<MarketListEntity.ListBean> data = response.getData().getList();
                    List<MarketListEntity.ListBean> data2 = response.getData().getList2();
                    // allData is rebuilt from this response. Server rows come first, then the POI
                    // rows that search("", 1) appends.
                    allData.clear();
                    // Both lists empty: allData stays cleared and no POI search runs; the adapter
                    // is refreshed so the rows from before the camera stop go.
                    if (data.size() == 0 && data2.size() == 0) {
                        poiSearchAdapter.notifyDataSetChanged();
                        return;
                    }
                    // With only list2 filled, its rows are added, tagged type 0, with an empty POI
                    // id and distance. The POI search starts once, after the last row.
                    if (data.size() == 0) {
                        for (int i = 0; i < data2.size(); i++) {
                            ChooseMapEntity chooseMapEntity = new ChooseMapEntity();
                            chooseMapEntity.setSnippet(data2.get(i).getAddress());//地址
                            chooseMapEntity.setTitle(data2.get(i).getName());
                            // The latitude and longitude arrive as strings and are parsed with
                            // Double.valueOf.
                            chooseMapEntity.setLatLonPoint(new LatLonPoint(Double.valueOf(data2.get(i).getLat()), Double.valueOf(data2.get(i).getLng())));
                            chooseMapEntity.setNetworkId(data2.get(i).getNetwork_id() + "");
                            chooseMapEntity.setType(0);
                            chooseMapEntity.setPoiId("");
                            chooseMapEntity.setDistance("");
                            allData.add(chooseMapEntity);
                            if (i == data2.size() - 1) {
                                search("", 1);
                            }
                        }
                    } else {
                        // With both lists filled, list rows come first, then list2 rows, then one
                        // POI search. For example, 2 and 3 rows give 5 server rows followed by up
                        // to 25 POIs.
                        for (int i = 0; i < data.size(); i++) {
                            ChooseMapEntity chooseMapEntity = new ChooseMapEntity();
                            chooseMapEntity.setSnippet(data.get(i).getAddress());//地址
                            chooseMapEntity.setTitle(data.get(i).getName());
                            chooseMapEntity.setLatLonPoint(new LatLonPoint(Double.valueOf(data.get(i).getLat()), Double.valueOf(data.get(i).getLng())));
                            chooseMapEntity.setNetworkId(data.get(i).getNetwork_id() + "");
                            chooseMapEntity.setType(0);
                            allData.add(chooseMapEntity);
                            if (i == data.size() - 1) {
                                if (data2.size() == 0) {
                                    search("", 1);
                                } else {
                                    for (int k = 0; k < data2.size(); k++) {
                                        ChooseMapEntity chooseMapEntity1 = new ChooseMapEntity();
                                        chooseMapEntity1.setSnippet(data2.get(k).getAddress());//地址
                                        chooseMapEntity1.setTitle(data2.get(k).getName());
                                        chooseMapEntity1.setLatLonPoint(new LatLonPoint(Double.valueOf(data2.get(k).getLat()), Double.valueOf(data2.get(k).getLng())));
                                        chooseMapEntity1.setType(0);
                                        allData.add(chooseMapEntity1);
                                        if (k == data2.size() - 1) {
                                            search("", 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        }, throwable -> {
            // A timeout and an unknown host each show a toast; a refused connection shows none.
            // Every error is logged.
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
     * 根据定位的经纬度搜索当前位置的周边信息  key:值为搜索地址
     * 当前页面索引：page
     */
    private void search(String key, int page) {
        PoiSearch.Query query;
        // A keyword searches the whole city. An empty key instead searches a fixed category within
        // 10,000 metres of latLng.
        if (!TextUtils.isEmpty(key)) {
            query = new PoiSearch.Query(key, "", citys);//默认在当前城市查找

        } else {
            query = new PoiSearch.Query("", "商务住宅", citys);//默认在当前城市查找
        }
        Log.i("TAG", "key=" + key);
        // With 25 per page, page 2 asks for items 26 to 50.
        query.setPageSize(25);//设置每页最多返回多少条poiItem
        query.setPageNum(page);//设置查询页码
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
            if (TextUtils.isEmpty(key)) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 10000));//设置周边搜索的中心点以及半径
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed search brings no result: the rows already in allData are shown as they are.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            poiSearchAdapter.notifyDataSetChanged();
            return;
        }
        PoiSearch.Query query = result.getQuery();
        List<PoiItem> pois = result.getPois();
        // Each POI is appended after the existing rows, tagged type 1, with its distance turned
        // into a string, so later pages extend the list.
        for (PoiItem poiItem : pois) {
            allData.add(new ChooseMapEntity(poiItem.getTitle(),
                    poiItem.getProvinceName(),
                    poiItem.getCityName(),
                    poiItem.getSnippet(),
                    1,
                    poiItem.getPoiId(),
                    "", poiItem.getDistance() + "", poiItem.getLatLonPoint()));
        }
        // The adapter is handed the same allData instance that it already shows.
        poiSearchAdapter.setNewData(allData);
        poiSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Geocodes a city name and moves the camera to the first match at zoom 16. An empty result
     * list or a failure leaves the map where it is.
     */
    final void getLatlon(final String cityName) {

        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        LatLng latLng = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    }
                }
            }
        });
        // The name is trimmed before the query is built.
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), "29");// 第一个参数表示地址，第二个参数表示查询城市区域代码
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    @Subscribe
    //语音识别结果填入搜索框
    public void SpeekEvent(SpeekEvent event) {
        if (!TextUtils.isEmpty(event.getKeywork())) {
            // Setting the text fires afterTextChanged, which requests input tips for the
            // recognised words. The cursor is then placed at the end.
            edKey.setText(event.getKeywork());
            edKey.setSelection(event.getKeywork().length());
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On success the list is replaced. Tips with an empty address are dropped, and the rest
        // are tagged type 2.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            allData.clear();
            for (Tip tip : list) {
                Log.i("TAG", tip.getName());
                if (!TextUtils.isEmpty(tip.getAddress()))
                    allData.add(new ChooseMapEntity(tip.getName(), "", "", tip.getAddress(), 2, tip.getPoiID(),
                            "", "", tip.getPoint()));
            }
            poiSearchAdapter.setNewData(allData);
            poiSearchAdapter.notifyDataSetChanged();
        }

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // Lets the presenter and base class reach this activity.
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }
}
