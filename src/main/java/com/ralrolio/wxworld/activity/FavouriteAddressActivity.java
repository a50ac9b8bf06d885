/*
 * Shows the user's saved map points, fetched from the server through UsePresenter, and lets the
 * user either route to a point or hand it back to the screen that opened this one. initDatas sets
 * the title, creates the presenter, starts a location lookup that fills latLng and currentAddress,
 * and requests the list. Each successful pointList response builds a new adapter over the returned
 * rows and attaches the click handlers. The "type" intent extra decides between opening
 * RestRouteShowActivity and posting a sticky ChooseAddressEvent and finishing. Removing a
 * favourite goes through a confirm dialog to cancelpoint, which reloads the list on success;
 * pull-to-refresh also reloads it.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.FavouriteAddressAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.FavouriteEntity;
import com.ralrolio.wxworld.event.ChooseAddressEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.map.RestRouteShowActivity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class FavouriteAddressActivity extends BaseActivity {


    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current device position used as the route start; it stays null until the location callback
     * in initDatas runs.
     */
    LatLng latLng;
    /**
     * POI name from the same location callback, sent to the route screen as the start address.
     */
    String currentAddress;
    /**
     * Created in initDatas; pointList and cancelpoint both dereference it, so neither may run
     * before initDatas.
     */
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favourite_address;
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
    public void initDatas() {
        barLayout.setTitle("位置收藏");
        usePresenter = new UsePresenter(this);
        // The location arrives asynchronously and pointList() does not wait for it. The list can
        // appear before latLng and currentAddress are set.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                currentAddress = aMapLocation.getPoiName();
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        });
        pointList();
    }

    public void pointList() {
        // The request carries only the app id and token, with no page number, so a single response
        // fills the whole list.
        Map<String, Object> parms = new HashMap<>();
        parms.put("wxapp_id", "10001");
        parms.put("token", FastData.getToken());
        usePresenter.pointList(Util.body(parms), response -> {
            // A code of 1 is treated as success; any other code shows the server's message and
            // leaves the current list as it is.
            if (response.getCode() == 1) {
                List<FavouriteEntity.ListBean.DataBean> data = response.getData().getList().getData();
                // A fresh adapter is built on every load, and the handlers below capture this
                // response's data list, so a click position indexes into the rows that are shown
                // now.
                FavouriteAddressAdapter adapter = new FavouriteAddressAdapter(R.layout.item_favourite_address_view, data);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Built from the tapped row before the branch, but only the non-routing
                        // branch below posts it.
                        ChooseAddressEvent event = new ChooseAddressEvent(
                                (Double.valueOf(data.get(position).getLat())),
                                Double.valueOf(data.get(position).getLng()),
                                data.get(position).getAddress(), 1);
                        // A "type" extra of 1 opens a route from the current position to the
                        // tapped point; any other value, or no extra at all (default 0), returns
                        // the point to the caller.
                        if (getIntent().getIntExtra("type", 0) == 1) {
                            Bundle bundle = new Bundle();
                            // latLng and currentAddress are assigned only inside the location callback
                            // in initDatas(), so there is no start point until it has run.
                            if (latLng == null) {
                                ToastUtils.showShort("获取当前地址失败,请重新获取");
                                return;
                            }
                            // The keys ending in 1 hold the start (the current position); lat, lng
                            // and address2 hold the tapped destination.
                            bundle.putDouble("lat1", latLng.latitude);
                            bundle.putDouble("lng1", latLng.longitude);
                            bundle.putDouble("lat", Double.valueOf(data.get(position).getLat()));
                            bundle.putDouble("lng", Double.valueOf(data.get(position).getLng()));
                            bundle.putString("address1", currentAddress);
                            bundle.putString("address2", data.get(position).getAddress());
                            ActivityUtils.startActivity(bundle, FavouriteAddressActivity.this, RestRouteShowActivity.class);
                        } else {
                            // Posted sticky so that a subscriber registering after this screen has
                            // finished still receives the event.
                            EventBus.getDefault().postSticky(event);
                            finish();
                        }
                    }

                });
                // A click on a child view inside a row asks for confirmation before the point is
                // removed from the favourites.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The second callback is empty, so dismissing the dialog leaves the
                        // favourite in place.
                        new AlertDialogUtil().show(FavouriteAddressActivity.this,
                                "温馨提示", "确认取消收藏？",
                                s -> cancelpoint(data.get(position).getMap_id(), data.get(position).getType()),
                                s -> {
                                });
                    }
                });
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            // A timeout or an unknown host shows a toast; other errors give no toast, and every
            // error is logged.
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
                // no toast for connection errors
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    /**
     * Sends the row's map_id and type; on success pointList runs again, so the removed row
     * disappears from a freshly built list.
     */
    final void cancelpoint(String map_id, int type) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("wxapp_id", "10001");
        parms.put("token", FastData.getToken());
        parms.put("map_id", map_id);
        parms.put("type", type);
        usePresenter.pointCancel(Util.body(parms), response -> {
            if (response.getCode() == 1) {
                ToastUtils.showShort("已取消收藏");
                pointList();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
                // no toast for connection errors
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Load-more is switched off because pointList fetches the whole list in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before the reload has returned.
                refreshLayout.finishRefresh();
                pointList();
            }
        });
    }
}
