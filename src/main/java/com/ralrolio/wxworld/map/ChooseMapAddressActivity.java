/*
 * Lets the user pick an address from a map, a nearby list or search tips, and hands the choice
 * back by posting it as a sticky EventBus event and finishing. A one-shot location fix, or the end
 * of any camera move, sets the shared center (actualLat, actualLon) and city. A delayed empty
 * handler message then loads the server's nearby list into beanList, and a paged POI search around
 * that center appends to it. Typing schedules a delayed handler message that merges server items
 * and SDK input tips into mCurrentTipList. A voice dialog writes recognized text into the search
 * field, which starts the same tip flow.
 */
package com.ralrolio.wxworld.map;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.event.SetMoveMapEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.JsonParser;
import com.ralrolio.wxworld.utils.SoftKeyBoardListener;
import com.ralrolio.wxworld.utils.Util;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the map's marker, load, click, camera and location-source
 * listener, and as the listener for location fixes, reverse geocoding, the search text, SDK input
 * tips, tip-row clicks and POI results.
 */
public class ChooseMapAddressActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, SearchView.OnQueryTextListener, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.keyWord)
    SearchView mSearchView;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.iv_voices)
    ImageView ivVoices;


    @BindView(R.id.search_list)
    ListView SearchList;

    @BindView(R.id.inputtip_list)
    ListView mInputListView;

    /**
     * Obtained once from mMapView in iniMap. Every map call made after that goes through this
     * reference.
     */
    private AMap mAMap;
    /**
     * Shared reverse geocoder created in iniMap, whose results arrive in onRegeocodeSearched.
     * getLatlon builds its own geocoder instead of using this one.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Rows of the nearby list, and the same list object given to searchAdapter. It is filled by
     * getMarketList in nearby mode and by onPoiSearched. It is emptied on a camera stop, on a city
     * pick and at the start of nearby mode.
     */
    List<AddressBean> beanList = new ArrayList<>();
    private MarkerOptions markOptions;
    /**
     * The single location marker; setMarket removes the old one before adding a new one.
     */
    private Marker mGPSMarker;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged acts on a fix only while this
     * is non-null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocation location;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    private String sheng, shi, qu;
    private LatLng latLng;
    /**
     * Current center, written by the first good location fix and by every camera stop. It is sent
     * to the server and used as the POI search center, and is null until one of those has
     * happened.
     */
    private Double actualLon, actualLat;
    /**
     * City name used by the tip queries, the POI query and the server request. It is written by
     * the location fix, the city picker and the reverse geocode result.
     */
    String city = "";
    /**
     * Next POI page to request. A camera stop resets it to 1, and scrolling to the end of the list
     * adds one.
     */
    private int pageNum = 1;
    private String addressName;
    private SerachAddressAdapter searchAdapter;
    /**
     * The SearchView's inner text field; voice results are written here, which fires the text
     * listeners like typing does.
     */
    private TextView txt_search;
    /**
     * Backing list of the tip adapter. onGetInputtips and getMarketList append to it, and
     * onQueryTextChange empties it.
     */
    private List<Tip> mCurrentTipList = new ArrayList<Tip>();
    private InputTipsAdapter mIntipAdapter;
    private boolean isBack = false;

    /**
     * A message carrying typed text loads the tips for it; any other reloads the nearby server
     * list with an empty search. A typed-text message replaces the one still waiting from the
     * previous keystroke, so only the last text is requested.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // For example, onQueryTextChange sends obtainMessage(1, "mall"), which becomes
            // getMarketList("mall", 2), while the empty message 0 from a location fix or camera
            // stop becomes getMarketList("", 1).
            getMarketList(msg.obj == null ? "" : (String) msg.obj, msg.obj == null ? 1 : 2);
        }
    };

    private UsePresenter usePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because iniMap reads the bound map view, lists and search
        // view.
        ButterKnife.bind(this);
        iniMap(savedInstanceState);
        usePresenter = new UsePresenter(this);
    }

    /**
     * Wires the map, geocoder, voice dialog, search view and both lists. mMapView.onCreate must
     * get the saved state before getMap is used.
     */
    private void iniMap(Bundle savedInstanceState) {

        mIatDialog = new RecognizerDialog(this, mInitListener);
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            System.out.println("Wrong!");
        }
        mMapView.onCreate(savedInstanceState);
        mInputListView.setVisibility(View.GONE);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // The camera starts at a fixed point at zoom 16 and stays there until the location fix
            // or a user drag moves it.
            LatLng latLng = new LatLng(31.820567, 117.227267);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            mAMap.moveCamera(cameraUpdate);
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            // With this activity as location source, enabling my-location below makes the map call
            // activate, which starts the location client.
            mAMap.setLocationSource(this);
            mAMap.setOnCameraChangeListener(this);
        }
        initSearchView();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.0f);
        // The 0.5, 0.7 anchor is the same one setMarket gives the location marker icon.
        myLocationStyle.anchor(0.5f, 0.7f);
        mAMap.setMyLocationStyle(myLocationStyle);
        mInputListView.setOnItemClickListener(this);
        // The tapped row's AddressBean is posted sticky, so a subscriber that registers after this
        // activity finishes still receives it.
        SearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<AddressBean> data = searchAdapter.getData();
                isBack = true;
                if (isBack) {
                    EventBus.getDefault().postSticky(data.get(i));
                    finish();
                }
            }
        });

        CircleOptions cOptions = new CircleOptions();
        cOptions.radius(3);
        mAMap.addCircle(cOptions);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // On gaining focus the tip query reruns for textTipName, the last tapped tip's name; while
        // that is blank, query does nothing.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    query();
                }
            }
        });
    }

    /**
     *
     * 自定 搜索框
     */
    private void initSearchView() {
        // Reflection reads the private mSearchPlate view to give it a custom background. If the
        // field can't be found or read, the exception is printed and the default background stays.
        mSearchView = findViewById(R.id.keyWord);
        Class<?> argClass = mSearchView.getClass();
        // 指定某个私有属性,mSearchPlate是搜索框父布局的名字
        Field ownField = null;
        try {
            ownField = argClass.getDeclaredField("mSearchPlate");
            // 访问私有的成员
            ownField.setAccessible(true);
            View searchPlate = (View) ownField.get(mSearchView);
            // 设置背景
            searchPlate.setBackgroundResource(R.drawable.search_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_search = mSearchView.findViewById(R.id.search_src_text);
        // The cast to LinearLayout.LayoutParams requires the inner text field's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txt_search.getLayoutParams();
        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;// 控件的高强制设成填满父布局
        txt_search.setLayoutParams(linearParams);
        txt_search.setTextSize(12);
        txt_search.setHint("请输入要搜索的地点名称");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setIconified(false);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(true);

        mSearchView.setSubmitButtonEnabled(false);
        // Clearing focus here leaves the field unfocused at start, so the keyboard is not opened
        // by the expand calls just above.
        mSearchView.setFocusable(false);
        mSearchView.clearFocus();

        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before the check, so "  " counts as empty and shows the nearby
                // list, while " a" shows the tip list.
                String strSearchText = s.toString().trim();
                if (!TextUtils.isEmpty(strSearchText)) {
                    mInputListView.setVisibility(View.VISIBLE);
                    SearchList.setVisibility(View.GONE);
                } else {
                    mInputListView.setVisibility(View.GONE);
                    SearchList.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 输入提示查询
     */
    private void query() {
        // Queries with textTipName rather than the current field text, and limits results to city.
        // setCityLimit is applied to the query object before the asynchronous request is sent.
        if (!IsEmptyOrNullString(textTipName)) {

            InputtipsQuery inputquery = new InputtipsQuery(textTipName, city);
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputquery.setCityLimit(true);

            inputTips.requestInputtipsAsyn();
        }
    }

    /**
     * Name of the last tip the user tapped. onQueryTextChange compares new text with it, and query
     * searches for it.
     */
    String textTipName = "";

    /**
     * 按下确认键触发
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * 搜索框文本改变时的回调方法
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Blank text, or text equal to the last tip the user tapped, empties the tip list. Any
        // other change empties it too and schedules the tips for the typed text after 800 ms, in
        // place of a request still waiting. Returning false leaves SearchView's default handling
        // in place.
        if (IsEmptyOrNullString(newText) || textTipName.equals(newText)) {
            if (mIntipAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        } else {
            mCurrentTipList.clear();
            if (mIntipAdapter != null) {
                mIntipAdapter.notifyDataSetChanged();
            }
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1, newText), 800); //延迟去请求参数
        }
        return false;
    }

    /**
     * 判断字符是否为空
     */
    public static boolean IsEmptyOrNullString(String s) {
        // Whitespace-only text counts as empty: "   " gives true and " a " gives false.
        return (s == null) || (s.trim().length() == 0);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The fix is kept even on error, but only a fix with error code 0 is used while the map
        // listener is set. That fix moves the blue dot, places the marker, sets the center and
        // city, stops further fixes and, after 800 ms, triggers the nearby load.
        location = aMapLocation;

        if (mListener != null) {//位置更新回调
            if (location != null && location != null) {
                if (location.getErrorCode() == 0) {
                    mListener.onLocationChanged(location);
                    setMarket(new LatLng(location.getLatitude(), location.getLongitude()), location.getCity(), location.getAddress());
                    actualLon = location.getLongitude();
                    actualLat = location.getLatitude();
                    mLocationClient.stopLocation();
                    addressName = location.getAddress();

                    city = location.getCity();
                    tvCity.setText(city);
                    handler.sendEmptyMessageDelayed(0, 800);
                }
            }
        }
    }

    //搜索周围商圈楼盘
    private void searchNearby(int page) {
        if (TextUtils.isEmpty("" + actualLat) && TextUtils.isEmpty("" + actualLon)) {
            return;
        }
        try {
            // The keyword is the city name and the category is the given POI type, both limited to
            // city.
            PoiSearch.Query query = new PoiSearch.Query(city, "商务住宅", city);
            // Pages of 30 results, so page 2 covers results 31 to 60. The search is bounded to
            // 10000 m around the current center.
            query.setPageSize(30);
            query.setPageNum(page);
            PoiSearch poiSearch = new PoiSearch(this, query);
            // If actualLat or actualLon is still null, unboxing throws here inside the try, the
            // catch prints, and no search starts.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(actualLat, actualLon), 10000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            System.out.println("Wrong!");
        }
    }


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

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Once-location means the client reports one fix; onLocationChanged also calls
        // stopLocation after the first good one.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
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

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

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
        // The location client is stopped and destroyed before the map view is released.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drag_map_get_address;
    }

    @Override
    public void initDatas() {
        initView();
        initData();
        titlebar.getLeftImageButton().setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public void configViews() {
        // The dialog is created in iniMap. The view tagged "textlink" inside it is emptied, and the
        // results of an earlier session dropped, each time the dialog opens.
        ivVoices.setOnClickListener(view -> {
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            TextView txt = mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
            txt.setText("");
            mIatResults.clear();
        });
    }

    /**
     * The keyboard listener switches lists too: keyboard up shows the tips and keyboard down shows
     * the nearby list, whatever the text watcher last chose.
     */
    protected void initView() {
        /**
         * 键盘监听
         */
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘弹起 去显示输入的列表
                SearchList.setVisibility(View.GONE);
                mInputListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘收回  显示默认的地址列表
                SearchList.setVisibility(View.VISIBLE);
                mInputListView.setVisibility(View.GONE);
            }
        });
    }

    protected void initData() {
        /**
         * 选择 城市
         */
        tvCity.setOnClickListener(v -> {
            // Picker with no located city. A pick sets the label, with a trailing space, and the
            // city field, without one. It then empties the nearby rows and geocodes the city name
            // to move the camera.
            CityPicker cityPicker = CityPicker.from(ChooseMapAddressActivity.this)
                    .enableAnimation(false)
                    .setLocatedCity(null);
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        tvCity.setText(data.getName()+" ");
                        //获得搜索数据
                        city = data.getName();
                        beanList.clear();
                        getLatlon(city);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {
                        // A locate request is answered after 1 s with the current city field as
                        // the located city.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.from(ChooseMapAddressActivity.this).locateComplete(new LocatedCity(city, "", "101280601"), LocateState.SUCCESS);
                            }
                        }, 1000);
                    }
                })
                    .show();
        });

        // searchAdapter is built over beanList, and onPoiSearched hands beanList to it again
        // through SetData.
        searchAdapter = new SerachAddressAdapter(this, beanList);
        SearchList.setAdapter(searchAdapter);
        SearchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next POI page only when scrolling stops with the last row visible. For
                // example, pageNum goes from 1 to 2, and onPoiSearched appends that page to the
                // rows.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    pageNum += 1;
                    searchNearby(pageNum);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //去获取城市转经纬度
    final void getLatlon(String name) {
        GeocodeSearch search = null;
        try {
            search = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double lat = address.getLatLonPoint().getLatitude();
                        double lon = address.getLatLonPoint().getLongitude();
                        String adCode = address.getAdcode();// 区域编码
                        LatLng latLng = new LatLng(lat, lon);
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    }
                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");// 第一个参数表示地址，第二个参数表示查询城市
        search.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * Replaces the location marker with a draggable icon marker carrying the city as title and the
     * address as snippet.
     */
    private void setMarket(LatLng latLng, String Title, String Snippet) {
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager wm = this.getWindowManager();
        int x = wm.getDefaultDisplay().getWidth() / 2;
        int y = wm.getDefaultDisplay().getHeight() / 2;

        markOptions = new MarkerOptions();
        markOptions.draggable(true);
        markOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.iv_dingwei))).anchor(0.5f, 0.7f);

        mGPSMarker = mAMap.addMarker(markOptions);
        mGPSMarker.setPosition(latLng);

        mGPSMarker.setTitle(Title);
        mGPSMarker.setSnippet(Snippet);
        // The marker is pinned to a screen point instead of a map point: centered horizontally,
        // 200 px above the screen's middle. On a 1080×1920 display that is (540, 760).
        mGPSMarker.setPositionByPixels(x, y - 200);
        mMapView.invalidate();
    }

    /**
     * 拖动地图获取经纬度
     */

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        latLng = cameraPosition.target;
        actualLat = latLng.latitude;
        actualLon = latLng.longitude;
        getAddressByLatlng(latLng);
        mLocationClient.stopLocation();
        beanList.clear();
        pageNum = 1;
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 响应地图中心点改变 获取地址
     */
    private void getAddressByLatlng(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress();
                sheng = result.getRegeocodeAddress().getProvince();
                shi = result.getRegeocodeAddress().getCity();

                qu = result.getRegeocodeAddress().getDistrict();
                tvCity.setText(shi);


                String cityCode = result.getRegeocodeAddress().getCityCode();
                String township = result.getRegeocodeAddress().getTownship();
                String towncode = result.getRegeocodeAddress().getTowncode();
                String adCode = result.getRegeocodeAddress().getAdCode();

                AddressBean addressBean = new AddressBean();
                addressBean.setProvince(sheng);
                addressBean.setCity(shi);
                addressBean.setCityCode(cityCode);
                addressBean.setDistrict(qu);
                addressBean.setAdCode(adCode);
                addressBean.setTownship(township);
                addressBean.setTwoncode(towncode);

                addressBean.setLongitude(actualLon);
                addressBean.setLatitude(actualLat);
                tvAddress.setText(addressName);
                city = result.getRegeocodeAddress().getCity();
            }
        }
    }


    /**
     * 周边提示
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Tips without a point are dropped, because choosing one posts its coordinates. Tips are
        // appended to mCurrentTipList, which is emptied only in onQueryTextChange, and every
        // response gets a new adapter.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            for (int j = 0; j < list.size(); j++) {

                if (list.get(j).getPoint() != null) {
                    mCurrentTipList.add(list.get(j));
                }
            }
            mIntipAdapter = new InputTipsAdapter(getApplicationContext(), mCurrentTipList);
            mInputListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
            SearchList.setVisibility(View.GONE);
            mInputListView.setVisibility(View.VISIBLE);
        } else {
            SearchList.setVisibility(View.VISIBLE);
            mInputListView.setVisibility(View.GONE);
        }
    }

    /**
     * 输入提示
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mCurrentTipList != null) {
            textTipName = ((Tip) adapterView.getItemAtPosition(i)).getName();
            mSearchView.setFocusable(false);
            mSearchView.clearFocus();

            isBack = true;

            List<Tip> data = mIntipAdapter.getData();
            if (isBack) {
                Tip tip = data.get(i);
                // Every tip in the list has a point, since onGetInputtips keeps only tips with one
                // and getMarketList gives each server tip a position. The bean takes longitude
                // before latitude.
                EventBus.getDefault().postSticky(new AddressBean(tip.getPoint().getLongitude(), tip.getPoint().getLatitude()
                        , tip.getName(), tip.getAddress()));
                finish();
            }

        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Moves the camera to the point at zoom 16 on the main thread; any error is ignored.
     */
    void maker(LatLng latLng) {
        double lati = latLng.latitude;
        double longi = latLng.longitude;
        Observable.just(latLng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latLng12 -> {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng12, 16));
                }, throwable -> {

                });


    }

    /**
     * 获取 周边小区
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Results are appended to beanList, so successive pages pile up. beanList is emptied on a
        // camera stop, on a city pick and in nearby mode of getMarketList. A failed search brings
        // no result: the list shows what beanList already holds.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            searchAdapter.notifyDataSetChanged();
            return;
        }
        PoiSearch.Query query = poiResult.getQuery();

        ArrayList<PoiItem> pois = poiResult.getPois();

        List<AddressBean> list = new ArrayList<>();
        // Each POI becomes a row whose text is province, city, direction and snippet joined with
        // no separator. Its distance is stored as a string, so 350 becomes "350".
        for (PoiItem item : pois) {
            String cityName = item.getCityName();
            String snippet = item.getSnippet();

            AddressBean bean = new AddressBean();
            bean.setText(item.getProvinceName() + item.getCityName() + item.getDirection() + snippet);

            LatLonPoint latLonPoint = item.getLatLonPoint();
            bean.setTitle(item.getTitle());
            bean.setProvince(item.getProvinceName());
            bean.setCity(cityName);
            bean.setLatitude(latLonPoint.getLatitude());
            bean.setLongitude(latLonPoint.getLongitude());
            bean.setIndstanes(item.getDistance() + ""); //设置距离


            list.add(bean);
        }

        beanList.addAll(list);
        Log.i("TAG", "ssss" + beanList.size());
        searchAdapter.SetData(beanList);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 获取 商圈表
     */
    private void getMarketList(String search, int mode) {
        Log.i("TAG", "city=" + city);
        Map<String, Object> params = new HashMap<>();
        params.put("wxapp_id", "10001");
        params.put("token", FastData.getToken());
        params.put("latitude", actualLat);
        params.put("longitude", actualLon);
        params.put("city", city);
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        usePresenter.markerList(Util.body(params), base -> {
            // Any code other than 1 shows the server's message; the lists are left as they are.
            if (base.getCode() == 1) {
                List<MarketListEntity.ListBean> list = base.getData().getList();
                List<MarketListEntity.ListBean> list2 = base.getData().getList2();

                List<AddressBean> mList = new ArrayList<>();
                // Nearby mode puts list entries first, then list2 entries, then POI pages. For
                // example, 2 list items and 3 list2 items give 5 rows before searchNearby appends
                // its first page.
                if (mode == 1) { //获取附近商圈

                    beanList.clear();
                    if (list.size() == 0 && list2.size() == 0) { //去获取附近的楼盘
                        searchNearby(pageNum);   //获取
                        return;
                    } else if (list.size() == 0) {
                        AddressBean addressBean = new AddressBean();

                        for (int i = 0; i < list2.size(); i++) {
                            AddressBean bean = new AddressBean();
                            bean.setText(list2.get(i).getAddress());
                            bean.setTitle(list2.get(i).getName());
                            // Double.valueOf throws on a lat or lng that is not a number.
                            bean.setLatitude(Double.valueOf(list2.get(i).getLat()));
                            bean.setLongitude(Double.valueOf(list2.get(i).getLng()));
                            mList.add(bean);
                            if (i == list2.size() - 1) {
                                beanList.addAll(mList);
                                searchNearby(pageNum);   //获取完成后 在去获取楼盘
                            }
                        }
                        return;
                    } else {
                        for (int j = 0; j < list.size(); j++) {
                            AddressBean bean = new AddressBean();
                            bean.setText(list.get(j).getAddress());
                            bean.setTitle(list.get(j).getName());
                            bean.setLatitude(Double.valueOf(list.get(j).getLat()));
                            bean.setLongitude(Double.valueOf(list.get(j).getLng()));
                            mList.add(bean);
                            // On the last entry of list, list2 is appended and the POI search
                            // started. With an empty list2, mList is added and the POI search runs.
                            if (j == list.size() - 1) {  //执行完第一步  在去执行第二步
                                if (list2.size() == 0) {
                                    beanList.addAll(mList);
                                    searchNearby(pageNum);   //获取完成后 在去获取楼盘
                                    return;
                                }
                                for (int i = 0; i < list2.size(); i++) {
                                    AddressBean bean2 = new AddressBean();
                                    bean2.setText(list2.get(i).getAddress());
                                    bean2.setTitle(list2.get(i).getName());
                                    bean2.setLatitude(Double.valueOf(list2.get(i).getLat()));
                                    bean2.setLongitude(Double.valueOf(list2.get(i).getLng()));
                                    mList.add(bean2);
                                    if (i == list2.size() - 1) {
                                        beanList.addAll(mList);
                                        searchNearby(pageNum);   //获取完成后 在去获取楼盘
                                    }
                                }
                            }
                        }
                    }

                } else if (mode == 2) {  //输入内容显示出来
                    // In tip mode, server items become Tips with an empty district and are
                    // appended to mCurrentTipList before the SDK tip request is sent.
                    // onGetInputtips then appends the SDK tips after them and shows the list.
                    List<Tip> tipList = new ArrayList<>();

                    // With no server items at all, only the SDK tips are requested.
                    if (list.size() == 0 && list2.size() == 0) {
                        InputtipsQuery inputquery = new InputtipsQuery(search, city);
                        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                        inputTips.setInputtipsListener(this);
                        inputTips.requestInputtipsAsyn();
                        inputquery.setCityLimit(true);
                        return;
                    } else if (list.size() == 0) {
                        if (list2.size() == 0) {
                            InputtipsQuery inputquery = new InputtipsQuery(search, city);
                            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                            inputTips.setInputtipsListener(this);
                            inputTips.requestInputtipsAsyn();
                            inputquery.setCityLimit(true);
                            return;
                        }
                        for (int i = 0; i < list2.size(); i++) {
                            Tip tip = new Tip();
                            tip.setAddress(list2.get(i).getAddress());
                            tip.setName(list2.get(i).getName());
                            tip.setDistrict("");
                            tip.setPostion(new LatLonPoint(Double.valueOf(list2.get(i).getLat()), Double.valueOf(list2.get(i).getLng())));
                            tipList.add(tip);
                            if (i == list2.size() - 1) {
                                mCurrentTipList.addAll(tipList);

                                InputtipsQuery inputquery = new InputtipsQuery(search, city);
                                Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                                inputTips.setInputtipsListener(this);
                                inputTips.requestInputtipsAsyn();
                                inputquery.setCityLimit(true);
                                Log.i("TAG", "ssssss=" + mCurrentTipList.size());
                            }
                        }

                        return;
                    } else {
                        for (int j = 0; j < list.size(); j++) {
                            Tip tip = new Tip();
                            tip.setAddress(list.get(j).getAddress());
                            tip.setName(list.get(j).getName());
                            tip.setDistrict("");
                            tip.setPostion(new LatLonPoint(Double.valueOf(list.get(j).getLat()), Double.valueOf(list.get(j).getLng())));
                            tipList.add(tip);
                            if (j == list.size() - 1) {  //执行完第一步  在去执行第二步
                                for (int i = 0; i < list2.size(); i++) {
                                    Tip tipp = new Tip();
                                    tipp.setAddress(list2.get(i).getAddress());
                                    tipp.setName(list2.get(i).getName());
                                    tipp.setDistrict("");
                                    tipp.setPostion(new LatLonPoint(Double.valueOf(list2.get(i).getLat()), Double.valueOf(list2.get(i).getLng())));
                                    tipList.add(tipp);
                                    if (i == list2.size() - 1) {

                                        mCurrentTipList.addAll(tipList);

                                        InputtipsQuery inputquery = new InputtipsQuery(search, city);
                                        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                                        inputTips.setInputtipsListener(this);
                                        inputTips.requestInputtipsAsyn();
                                        inputquery.setCityLimit(true);

                                    }
                                }
                            }
                        }
                    }

                }


            } else {
                ToastUtils.showShort(base.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                //请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //网络连接失败
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }

            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    @Subscribe
    public void setMoveMapEvent(SetMoveMapEvent event) {
        mAMap.clear(true);
        LatLng latLngD = new LatLng(event.getLat(), event.getLng());
        CameraUpdate cameraUpdate1 = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLngD, 16, 0, 0));
        mAMap.moveCamera(cameraUpdate1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.addMarker(new MarkerOptions()
                        .position(latLngD)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(
                                        getResources(), R.mipmap.icon_choose_map))));
            }
        }, 500);


    }

    /**
     * 语音功能相关 start
     */
    private String[] languageEntries;
    private String[] languageValues;
    private TextView languageText;


    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private SpeechRecognizer mIat;// 语音识别器
    private RecognizerDialog mIatDialog;// 听写Dialog
    private SharedPreferences mSharedPreferences;// 缓存
    private String mEngineType = SpeechConstant.TYPE_CLOUD;// 引擎类型
    private String language = "zh_cn";
    private int selectedNum = 0;

    private EditText mResultText;
    private Toast mToast;

    private String resultType = "json";
    private StringBuffer buffer = new StringBuffer();

    /**
     * Called when the voice dialog's engine starts up. Any code other than success is shown to the
     * user.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("TAG", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showShort("初始化失败，错误码" + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Each result segment is stored under its "sn" key, and the whole text is rebuilt from all
        // stored segments in insertion order. The last character of the joined text is dropped:
        // "abc。" becomes "abc"; an empty text stays empty.
        public void onResult(RecognizerResult results, boolean isLast) {

            // The text comes from the result JSON, while sn is read from it separately. If that
            // parse fails, sn stays null and the segment is stored under the null key.
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;

            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A repeated sn replaces its earlier segment. The map is cleared when the dialog opens,
            // so only this session's segments are joined.
            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            txt_search.setText(resultBuffer.toString().substring(0, Math.max(0, resultBuffer.toString().length() - 1)));
        }

        // Shows the recognizer's plain error description; stored results and the search text are
        // left unchanged.
        public void onError(SpeechError error) {
            ToastUtils.showShort(error.getPlainDescription(true) + "");

        }

    };

}
