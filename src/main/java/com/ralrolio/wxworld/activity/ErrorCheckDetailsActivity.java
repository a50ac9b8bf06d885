/*
 * Shows one stored mistake report. initDatas starts a request keyed by the "id" intent extra, and
 * the success callback fills the type, name, address, remark and phone views, a three-column image
 * grid and a map marker at the returned coordinates. The activity passes its lifecycle calls on to
 * the MapView. Once the marker is placed, it listens for camera moves and overwrites lat and lon
 * with each new camera target.
 */
package com.ralrolio.wxworld.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.ImagesAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.ErrorCheckDetailsEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ErrorCheckDetailsActivity extends BaseActivity implements AMap.OnCameraChangeListener {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_name)
    AppCompatTextView tvname;
    @BindView(R.id.tv_error_type)
    AppCompatTextView tvErrorType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    MapView mMapView;

    private UsePresenter usePresenter;
    AMap aMap = null;
    private UiSettings uiSettings;
    /**
     * Coordinates held as text, first from the response and then from the camera. setMapAttribute
     * parses them with Double.parseDouble, so null throws NullPointerException and non-numeric
     * text throws NumberFormatException.
     */
    private String lat;
    private String lon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so the binding must have filled the field
        // by the time it returns.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_check;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("纠错详情");
        usePresenter = new UsePresenter(this);
        // The request starts before aMap and uiSettings are fetched. setMapAttribute runs from the
        // success callback and dereferences both, so they must be set by the time the response
        // arrives.
        getData();
        // The null check keeps a repeated call from fetching the map a second time.
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        // The record is chosen by the "id" string extra. The token and the fixed wxapp_id go into
        // the same form map, which Util.body turns into the request argument.
        map.put("mistake_id", getIntent().getStringExtra("id"));
        usePresenter.mymistakeinfo(Util.body(map), response -> {
                    // Code 1 marks success. Any other code shows the server message and leaves
                    // every view as it was.
                    if (response.getCode() == 1) {
                        ErrorCheckDetailsEntity.InfoBean info = response.getData().getInfo();
                        tvErrorType.setText(info.getType().getText());
                        tvname.setText(info.getName());
                        tvAddress.setText(info.getAddress());
                        List<String> images = info.getImages();
                        ImagesAdapter adapter = new ImagesAdapter(R.layout.item_images_view, images);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                        // TextUtils.isEmpty is true for null as well as for "", so a missing
                        // remark also shows the placeholder text.
                        if (!TextUtils.isEmpty(info.getRemark())) {
                            tvRemark.setText(info.getRemark());
                        } else {
                            tvRemark.setText("暂无");
                        }
                        tvPhone.setText("联系电话:" + info.getMobile());
                        lat = info.getLat();
                        lon = info.getLng();
                        // Parsing and marker placement happen only here, after lat and lon hold
                        // the response values.
                        setMapAttribute();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, e -> {
                    // Timeouts and unknown hosts get a toast and a ConnectException gets none.
                    // Every error, including other types, reaches the log line below.
                    if (e instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (e instanceof ConnectException) {
                        // connection failures are only logged
                    } else if (e instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + e.getMessage());
                }

        );
    }

    private void setMapAttribute() {
        // Zoom 14 is applied before the pan, so the later changeLatLng animation only moves the
        // centre to the marker and keeps that zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        uiSettings.setZoomControlsEnabled(false);
        LatLng mapCenter = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        //定义了一个配置 Marker 的 MarkerOption 对象
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mapCenter);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon_add)));
        // The marker cannot be dragged. Each call adds another marker, because none is removed
        // first.
        markerOptions.draggable(false);
        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(mapCenter));
        // From here on, each camera change replaces lat and lon with the camera target.
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    // 销毁地图
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    // 保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void configViews() {

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The target is stored as decimal text, so a latitude of 31.25 is kept as "31.25".
        LatLng target = cameraPosition.target;
        Log.i("TAG", target.latitude + "jinjin------" + target.longitude);
        lat = target.latitude + "";
        lon = target.longitude + "";
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
