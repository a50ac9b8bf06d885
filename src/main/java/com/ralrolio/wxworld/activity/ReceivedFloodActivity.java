/*
 * Shows the signed-in user's list of wanted jobs and lets them open a job or phone its enterprise.
 * initDatas sets the title, creates the presenter and then calls getWantList. When the response
 * code is 1, the callback builds a ReceiveFloodAdapter over the returned list and attaches it with
 * a vertical LinearLayoutManager. It also wires row taps to WorkDetailsActivity and the call icon
 * to a confirm-and-dial dialog. Any other code shows the server message as a toast, and request
 * errors produce a toast for timeouts or unknown hosts and are logged.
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
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.ReceiveFloodAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.WantEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 我的求职
 */
public class ReceivedFloodActivity extends BaseActivity {

    /**
     * Filled by ReceivedFloodActivity_ViewBinding from the base_title_layout view and set back to
     * null by its unbind.
     */
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initDatas; getWantList dereferences it, so it must be assigned first.
     */
    private UsePresenter usePresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_received_flood;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的求职");
        // The presenter has to exist before getWantList, which uses it straight away on the next
        // call.
        usePresenter = new UsePresenter(this);

        getWantList();
    }

    private void getWantList() {
        // The request carries the stored login token and a fixed wxapp_id; Util.body converts the
        // map into the body type that myWantList takes.
        Map<String, String> params = new HashMap<>();
        params.put("token", FastData.getToken());
        params.put("wxapp_id", "10001");
        usePresenter.myWantList(Util.body(params), response -> {
                // Only code 1 is treated as success; every other code goes to the else branch,
                // which shows the server message.
                if (response.getCode() == 1) {
                    List<WantEntity.ListBean.DataBean> data = response.getData().getList().getData();
                    // A new adapter and new listeners are created for each successful response, so
                    // calling getWantList again replaces the previous adapter on the RecyclerView.
                    ReceiveFloodAdapter adapter = new ReceiveFloodAdapter(R.layout.item_mine_favorites_view, data);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
                    // With an empty list, the empty_no_address layout is shown in place of rows;
                    // the click listeners below are still attached.
                    if (data.size() == 0) {
                        adapter.setEmptyView(Util.getView(getCurrentActivity(), R.layout.empt_no_address, "暂无收藏"));

                    }
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            // Position i indexes the same data list the adapter was built from;
                            // the job id is concatenated with "" to make a String, e.g. 42 becomes
                            // "42".
                            Bundle bundle = new Bundle();
                            bundle.putString("work_id", data.get(i).getJob_id() + "");
                            ActivityUtils.startActivity(bundle, ReceivedFloodActivity.this, WorkDetailsActivity.class);
                        }
                    });
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                            switch (view.getId()) {
                                case R.id.iv_sc:

                                    break;
                                case R.id.iv_call:
                                    // The dialog is 85% of the screen width and centred, and an
                                    // outside touch does not dismiss it, so it closes through one
                                    // of the two registered buttons, tab_balance or btn_call.
                                    new TDialog.Builder(getSupportFragmentManager())
                                            .setLayoutRes(R.layout.dialog_call_phone)
                                            .setScreenWidthAspect(ReceivedFloodActivity.this, 0.85f)
                                            .setGravity(Gravity.CENTER)
                                            .setCancelableOutside(false)
                                            .addOnClickListener(R.id.tab_balance,R.id.btn_call)
                                            .setOnBindViewListener(new OnBindViewListener() {
                                                @Override
                                                public void bindView(BindViewHolder viewHolder) {
                                                    // The dialog shows the enterprise contact number for
                                                    // the job at the tapped position i.
                                                    TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                                                    if (data!=null){
                                                        tvPhone.setText(data.get(i).getJob().getEnterprise().getLink_mobile());
                                                    }

                                                }
                                            })
                                            .setOnViewClickListener(new OnViewClickListener() {
                                                @Override
                                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                                    switch (view.getId()){
                                                        // btn_call dials the same number that the dialog
                                                        // displays and then dismisses; tab_balance only
                                                        // dismisses.
                                                        case R.id.btn_call:
                                                            Util.callPhone(ReceivedFloodActivity.this,data.get(i).getJob().getEnterprise().getLink_mobile());
                                                            tDialog.dismiss();
                                                            break;
                                                        case R.id.tab_balance:
                                                            tDialog.dismiss();
                                                            break;
                                                    }
                                                }
                                            })
                                            .create()
                                            .show();

                                    break;
                            }
                        }

                    });

                } else {
                    ToastUtils.showShort(response.getMessage());
                }
        }, e -> {
                // The two checks are separate; any other exception gets no toast but is still
                // logged below.
                if (e instanceof SocketTimeoutException) {//判断超时异常
                    ToastUtils.showShort("网络请求超时");
                }
                if (e instanceof UnknownHostException) {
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
        return ReceivedFloodActivity.this;
    }
}
