/*
 * Shows the user's saved jobs. Each successful list response builds a new adapter over that
 * response's records and installs it with its click handlers. Tapping a row opens job details for
 * that job's id. The iv_sc icon sends likejob and, on success, reloads everything by calling
 * getLists again. The iv_call icon opens a dialog showing the enterprise's phone number, and its
 * btn_call button dials that number. Network errors are reported the same way in all three request
 * callbacks.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MineFavoritesAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MyFavoritesEntitys;
import com.ralrolio.wxworld.entity.TagListEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MyFavoritesActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    UsePresenter usePresenter;
    private List<TagListEntity> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favorites;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的收藏");
        usePresenter = new UsePresenter(this);
        getLists();

        for (int i = 0; i < 3; i++) {

        }


    }

    /**
     * Requests the saved-job list with the id and token form fields. On code 1 it installs a fresh
     * adapter; any other code shows the server's message. A timeout or unknown host shows a toast,
     * a ConnectException shows nothing, and every error is logged.
     */
    final void getLists() {
        Map map = new HashMap();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        usePresenter.mylikeList(Util.body(map), r -> {
            if (r.getCode() == 1) {
                List<MyFavoritesEntitys.ListBean.DataBean> data = r.getData().getList().getData();
                // A new adapter per response means every listener below reads the data list of the
                // latest response. Because of this, a position always indexes the list that is
                // currently shown.
                MineFavoritesAdapter adapter = new MineFavoritesAdapter(R.layout.item_mine_favorites_view, data);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // With no records the adapter shows an empty view built from the empt_no_address
                // layout and a text.
                if (data.size() == 0) {
                    adapter.setEmptyView(Util.getView(this, R.layout.empt_no_address, "暂无收藏"));
                }
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Bundle bundle = new Bundle();
                        // The job id is passed as a string under the "work_id" key of the Bundle.
                        bundle.putString("work_id", "" + data.get(position).getJob_id());
                        ActivityUtils.startActivity(bundle, MyFavoritesActivity.this, WorkDetailsActivity.class);


                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_sc) {
                            // This Map shadows the outer one and carries the job id of the tapped
                            // row.
                            Map map = new HashMap();
                            map.put("token", FastData.getToken());
                            map.put("wxapp_id", "10001");
                            map.put("job_id", data.get(position).getJob_id());
                            usePresenter.likejob(Util.body(map), r -> {
                                if (r.getCode() == 1) {
                                    ToastUtils.showShort("已取消收藏");
                                    // Reloading replaces the adapter, so the removed job
                                    // disappears and later positions match the new list.
                                    getLists();
                                } else {
                                    ToastUtils.showShort(r.getMessage());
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

                        } else if (view.getId() == R.id.iv_call) {
                            // Builds a dialog 85% of the screen width, centered, that tapping
                            // outside does not close. Both dialog_cancel and btn_call are routed
                            // to the onViewClick handler below.
                            new TDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.dialog_call_phone)
                                    .setScreenWidthAspect(MyFavoritesActivity.this, 0.85f)
                                    .setGravity(Gravity.CENTER)
                                    .setCancelableOutside(false)
                                    .addOnClickListener(R.id.dialog_cancel, R.id.btn_call)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                                            if (data != null) {

                                                // Shows the phone number of the enterprise behind
                                                // the tapped job.
                                                tvPhone.setText(data.get(position).getJob().getEnterprise().getLink_mobile());
                                            }

                                        }
                                    })
                                    .setOnViewClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                            switch (view.getId()) {
                                                case R.id.btn_call:
                                                    // Dials the same number shown in the dialog, then
                                                    // closes the dialog; cancel only closes it.
                                                    Util.callPhone(MyFavoritesActivity.this, data.get(position).getJob().getEnterprise().getLink_mobile());
                                                    tDialog.dismiss();
                                                    break;
                                                case R.id.dialog_cancel:
                                                    tDialog.dismiss();
                                                    break;
                                            }

                                        }
                                    })

                                    .create()
                                    .show();
                        }
                    }
                });


            } else {
                ToastUtils.showShort(r.getMessage());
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
