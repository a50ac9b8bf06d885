/*
 * Collects a correction report for a place passed in as the "data" extra. The name and address
 * fields and a map marker are filled from it, the user picks up to three photos, and the submit
 * button compresses and uploads each photo on its own. Each upload response appends its file id to
 * imageId. The response that brings the id count up to the number of selected photos sends the
 * report with the form text, the camera-tracked lat and lon, the "type" extra and the place's
 * network_id. mList, imageId, lat and lon are shared between the UI thread and the upload
 * callbacks.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.GridViewAdapter3;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.entity.UploadEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GlideEngine;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.GridViewInScrollView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ErrorCorrectionActivity extends BaseActivity implements AMap.OnCameraChangeListener {

    @BindView(R.id.gridView)
    GridViewInScrollView gridView;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.ed_details_address)
    EditText edDetails;
    @BindView(R.id.ed_address_name)
    EditText edAddressName;
    @BindView(R.id.line_choose)
    LinearLayoutCompat lineChoose;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.btn_srue)
    AppCompatButton btnSrue;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    private UiSettings uiSettings;
    private Marker clickMaker;
    /**
     * Set only when the "data" extra is present. setMapAttribute needs it to be non-null, and the
     * submit step falls back to an empty network_id without it.
     */
    private MarketListEntity.ListBean listBean;
    private UsePresenter usePresenter;
    AMap aMap = null;
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * A comma-terminated list of uploaded file ids, such as "12,15,". It is reset on each submit
     * tap and appended under the activity's monitor in the upload callback.
     */
    private String imageId = "";
    /**
     * Sent as lat and lng. They start as empty strings, take the place's coordinates, and then
     * follow the camera target.
     */
    private String lat = "";
    private String lon = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    /**
     * Paths of the chosen photos, in selection order. The grid adapter shows this list, and the
     * submit step compares the uploaded id count with its size.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Override
    public void initDatas() {
        barLayout.setTitle("纠错");
        grid(mList);
        usePresenter = new UsePresenter(this);
        // Without this extra listBean stays null and the report is sent with an empty network_id.
        if (getIntent().getSerializableExtra("data") == null) return;
        // The cast expects a MarketListEntity.ListBean. Any other Serializable under "data" throws
        // ClassCastException.
        listBean = (MarketListEntity.ListBean) getIntent().getSerializableExtra("data");
        // A place without an address skips the fields and the map setup, so aMap is never fetched
        // and lat and lon stay as empty strings.
        if (listBean.getAddress() == null) return;
        edDetails.setText(listBean.getAddress());
        edAddressName.setText(listBean.getName());
        lat = listBean.getLat();
        lon = listBean.getLng();
        if (aMap == null) {
            aMap = mMapView.getMap();
            // setMapAttribute dereferences both aMap and uiSettings, so they are fetched before it
            // is called.
            uiSettings = aMap.getUiSettings();
        }
        setMapAttribute();
    }

    private void setMapAttribute() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        uiSettings.setZoomControlsEnabled(false);
        getData();
        // The marker position is parsed from listBean directly, not from lat and lon. Null or
        // non-numeric text throws here.
        LatLng mapCenter = new LatLng(Double.parseDouble(listBean.getLat()), Double.parseDouble(listBean.getLng()));
        //定义了一个配置 Marker 的 MarkerOption 对象
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mapCenter);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon_choose_map)));
        markerOptions.draggable(false);
        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(mapCenter));
        // After registration, every camera move rewrites lat and lon. Once the user pans, the
        // report carries the camera centre rather than the marker position.
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Builds ten sample entries numbered 1 to 10. Each has a latitude in [31, 32) and a longitude
     * in [117, 118) taken from Math.random, so 31.0 plus 0.42 gives "31.42".
     */
    private List<Map<String, String>> getData() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        for (int i = 1; i < 11; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", "标题NO." + i);
            map.put("content", "这是第" + i + "个marker的内容");
            map.put("latitude", 31. + Math.random() + "");
            map.put("longitude", 117. + Math.random() + "");
            list.add(map);
        }
        return list;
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


    /**
     * Each call creates a fresh adapter over the same mList, so the click listeners are set up
     * again every time the list is shown.
     */
    private void grid(ArrayList<String> mList) {
        GridViewAdapter3 mGridViewAddImgAdapter = new GridViewAdapter3(this, mList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        mGridViewAddImgAdapter.setOnItemClickListener(new GridViewAdapter3.OnItemClickListener() {
            @Override
            public void onItemViewClick(View v, int position) {
                // The delete action removes the path from mList itself. This also lowers the count
                // that the upload step waits for.
                mList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        });
//给gridview item添加点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last visible cell opens the album, and it is ignored once
                // three photos are already chosen.
                if (position == parent.getChildCount() - 1) {
                    if (mList.size() == 3) {
                        return;
                    } else {
                        // Request code 0 is the only code that onActivityResult handles. The
                        // album's selection limit is three.
                        EasyPhotos.createAlbum(ErrorCorrectionActivity.this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.ralrolio.wxworld.fileprovider")
                                .setCount(3)
                                .start(0);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves mList unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The picked photos are appended after those already in mList, and grid rebuilds
                // the adapter so that they appear.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (int i = 0; i < resultPhotos.size(); i++) {
                    mList.add(resultPhotos.get(i).path);
                }
                grid(mList);
                break;
        }
    }

    @Override
    public void configViews() {
        // Each selected path is compressed and uploaded separately. The report itself is sent from
        // the upload callback, so with no photos selected the user is asked for one.
        btnSrue.setOnClickListener(v -> {
            if (mList.isEmpty()) {
                ToastUtils.showShort("请上传图片");
                return;
            }
            // Clearing imageId drops the ids from an earlier tap, so they are not counted toward
            // this batch.
            imageId = "";
            for (int i = 0; i < mList.size(); i++) {
                zipFile(mList.get(i));
            }
        });
        lineChoose.setOnClickListener(v -> {
        });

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
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        Log.i("TAG", target.latitude + "jinjin------" + target.longitude);
        lat = target.latitude + "";
        lon = target.longitude + "";
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    private void zipFile(String photoPath) {
        // Compression runs asynchronously and only onSuccess leads to an upload. A photo whose
        // compression fails adds no id, so the count for that tap never reaches mList.size() and
        // no report is sent.
        Luban.with(ErrorCorrectionActivity.this)
                .load(photoPath)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are left out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用

                    }
                }).launch();
    }

    private void uploadFile(File file) {
        // A new client is built for every file, so each upload is an independent call.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build(); //创建OkHttpClient对象。
        MediaType mediaType = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("wxapp_id", "10001")
                .addFormDataPart("iFile", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(com.ralrolio.wxworld.http.Apis.url("https://www.upload-host.example/index.php?s=/api/upload/image"))//地址
                .post(multipartBody)//添加请求体
                .addHeader("multipart", "form-data")
                .addHeader("Authorization", FastData.getToken())
                .build();

        Call call = httpClient.newCall(request);//创建call对象
        // enqueue returns at once. The callbacks below run on OkHttp worker threads, so several
        // uploads can answer at the same time.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                Log.e("TAG", "onFailure: " + e.getMessage());
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                String result = response.body().string();
                UploadEntity uploadEntity;
                try {
                    uploadEntity = new Gson().fromJson(result, UploadEntity.class);
                } catch (JsonSyntaxException e) {
                    uploadEntity = null;
                }
                // An empty or non-JSON body fails like a lost connection. Any code but 1 means the
                // upload failed. Its id is not added, so this batch never reaches the submit branch.
                if (uploadEntity == null) {
                    onFailure(call, new IOException("unreadable upload response: " + result));
                    return;
                }
                if (uploadEntity.getCode() != 1) {
                    ToastUtils.showShort(uploadEntity.getMsg());
                    return;
                }
                String ids;
                // Uploads answer on separate threads, so each adds its id in turn.
                synchronized (ErrorCorrectionActivity.this) {
                    // The id is appended with a trailing comma, and a copy is kept in ids. The
                    // check below then uses this thread's value even if another upload appends
                    // right after.
                    ids = imageId = imageId + uploadEntity.getData().getFile_id() + ",";
                }
                // submit the report once every selected image has been uploaded
                if (ids.substring(0, ids.length() - 1).split(",").length==mList.size()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", FastData.getToken());

                    map.put("wxapp_id", "10001");
                    map.put("name", edAddressName.getText().toString());
                    map.put("address", edDetails.getText().toString());
                    map.put("image_ids", ids.substring(0, ids.length() - 1));
                    map.put("remark", edRemark.getText().toString());
                    map.put("mobile", edMobile.getText().toString());
                    map.put("lat", lat);
                    map.put("lng", lon);
                    // type is passed on as the caller sent it. A missing extra puts null into the
                    // map.
                    map.put("type", getIntent().getStringExtra("type"));
                    map.put("network_id", listBean == null ? "" : listBean.getNetwork_id() + "");
                    // Code 1 confirms the report and closes the screen. Other codes show the
                    // server message and keep the form open.
                    usePresenter.networkMistake(Util.body(map), response1 -> {
                                if (response1.getCode() == 1) {
                                    ToastUtils.showShort("已上报");
                                    finish();
                                } else {
                                    ToastUtils.showShort(response1.getMessage());
                                }
                            }, e -> {
                                // Timeouts and unknown hosts get a toast and a ConnectException
                                // gets none. Every error is logged.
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

                // Logged for every successful upload that was parsed, whether or not it triggered
                // the submit.
                Log.e("TAG", "onResponse: " + result);
            }
        });

    }
}
