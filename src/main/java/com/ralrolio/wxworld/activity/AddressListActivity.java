/*
 * Lists the user's saved addresses and lets them add, edit or delete one, or pick one as the
 * default. getAddressList runs on every onResume, so the list reloads after returning from
 * CreateAddressActivity, and it runs again after a delete. Each load attaches a new adapter over
 * the reply's list and hands it the default id as a string. Tapping a row only acts when the
 * launching intent sets selectAddress to true; setDetault then posts that address as the default
 * and finishes on success.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.AddressListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.AddressListEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.recycl_view)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * No load happens here; onResume does it, so the list also refreshes whenever the screen comes
     * back.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("选择地址列表");
        usePresenter = new UsePresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressList();
    }

    UsePresenter usePresenter;

   /**
    * Posts the fixed app id and the token. On code 1 it rebuilds the adapter, empty view and both
    * click listeners from the new list.
    */
   final void  getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        usePresenter.addressList(Util.body(map), response -> {
                    if (response.getCode() == 1) {
                        List<AddressListEntity.ListBean> list = response.getData().getList();
                        AddressListAdapter adapter = new AddressListAdapter(R.layout.item_address_view, list);
                        recyclerView.setAdapter(adapter);
                        // The default id is turned into a string by concatenation, so 12 becomes
                        // "12".
                        adapter.setDefaultid(response.getData().getDefault_id()+"");
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));

                        // The empty-address view is set only when the reply list has no items.
                        if (list.size() == 0) {
                            adapter.setEmptyView(Util.getView(this, R.layout.empt_no_address));
                        }
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                               // Both listeners index the list captured from this reply, which is
                               // the list the adapter was built with.
                               AddressListEntity.ListBean listBean = list.get(position);
                               // The extra defaults to false, so when the screen is opened without
                               // it, row taps do nothing.
                               if (getIntent().getBooleanExtra("selectAddress",false)){
                                  setDetault(listBean.getAddress_id()+"");
                               }
                            }
                        });
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                AddressListEntity.ListBean listBean = list.get(position);
                                // iv_edit opens CreateAddressActivity with the bean and the
                                // default id. Any other child id leads to the delete confirmation.
                                if (view.getId() == R.id.iv_edit) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", listBean);
                                    bundle.putString("defauldId",""+response.getData().getDefault_id());
                                    ActivityUtils.startActivity(bundle, AddressListActivity.this, CreateAddressActivity.class);
                                } else {
                                    // The first callback sends the delete request; the second
                                    // callback is empty, so declining leaves the list as it is.
                                    new AlertDialogUtil().show(AddressListActivity.this, "温馨提示", "确认删除此地址信息？", s -> {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("wxapp_id", "10001");
                                        map.put("token", FastData.getToken());
                                        map.put("address_id", listBean.getAddress_id());
                                        usePresenter.delAddress(Util.body(map), response1 -> {
                                            if (response1.getCode() == 1) {
                                                ToastUtils.showShort("删除成功");
                                                // After a successful delete the whole list is
                                                // fetched again rather than one row being removed.
                                                getAddressList();
                                            } else {
                                                ToastUtils.showShort(response1.getMessage());
                                            }

                                        }, mthroable -> {
                                            // Timeouts and unknown hosts get a toast; other
                                            // failures are only logged.
                                            if (mthroable instanceof java.net.SocketTimeoutException) {
                                                ToastUtils.showShort("网络请求超时");
                                            } else if (mthroable instanceof java.net.ConnectException) {

                                            } else if (mthroable instanceof java.net.UnknownHostException) {
                                                ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                            }

                                            Log.i("TAG", "ssss" + mthroable.getMessage());
                                        });
                                    }, s -> {

                                    });
                                }
                            }
                        });

                    } else {
                        // A code other than 1 shows the server message and keeps the adapter that
                        // is already shown.
                        ToastUtils.showShort(response.getMessage());
                    }
                }
                , mthroable -> {
                    if (mthroable instanceof java.net.SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (mthroable instanceof java.net.ConnectException) {

                    } else if (mthroable instanceof java.net.UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + mthroable.getMessage());

                });

    }

    /**
     * Posts the chosen address id as the default. Code 1 finishes the screen, returning to
     * whichever screen opened it. Any other code shows the message and stays.
     */
    final void setDetault(String address_id){

        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("address_id", address_id);
        usePresenter.setDefault(Util.body(map), response -> {
                    if (response.getCode() == 1) {
                      finish();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
                , mthroable -> {
                    if (mthroable instanceof java.net.SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (mthroable instanceof java.net.ConnectException) {

                    } else if (mthroable instanceof java.net.UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + mthroable.getMessage());

                });

    }


    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }


    @Override
    public void configViews() {
        // Opens CreateAddressActivity with no bundle. The new address appears when onResume
        // reloads the list.
        btnAdd.setOnClickListener(v -> {
            ActivityUtils.startActivity(this, CreateAddressActivity.class);
        });
    }
}
