/*
 * Form for creating a shipping address, or editing one passed as the serializable "data" extra. In
 * edit mode, initDatas fills the fields, keeps address_id and the three region names, and shows
 * the default-address row. configViews wires three listeners over that shared state. The area
 * picker writes provinceName, cityName and countyName. The save button reads them to build the
 * region and calls editAddress or createAddress. The switch calls setDefault with address_id. Each
 * successful request closes the screen.
 */
package com.ralrolio.wxworld.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.AddressListEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.SwitchButton;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CreateAddressActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.ed_user_mobile)
    EditText edUserMobile;
    @BindView(R.id.ed_user_name)
    EditText edUsername;
    @BindView(R.id.tv_choose_area)
    TextView tvChooseArea;
    @BindView(R.id.ed_details_address)
    TextView edDetailsAddress;
    @BindView(R.id.line_default)
    LinearLayoutCompat lineDefault;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.switch_open)
    SwitchButton switchButton;
    /**
     * Region names set by the picker or by edit mode. An empty string means nothing has been
     * chosen, and the region builder in the save handler checks for this.
     */
    String provinceName="";
    String cityName="";
    String countyName="";
    private UsePresenter usePresenter;
    /**
     * Stays empty in create mode. In edit mode it holds the address id as text, sent with edits
     * and with the default switch.
     */
    private String address_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("新建收货地址");
        usePresenter = new UsePresenter(this);
        // The presence of "data" alone decides edit mode. The save handler repeats this test to
        // choose editAddress over createAddress.
        if (getIntent().getSerializableExtra("data") != null) {
            barLayout.setTitle("修改收货地址");
            lineDefault.setVisibility(View.VISIBLE);
            AddressListEntity.ListBean address = (AddressListEntity.ListBean) getIntent().getSerializableExtra("data");
            edUserMobile.setText(address.getPhone());
            edUsername.setText(address.getName());
            edDetailsAddress.setText(address.getDetail());
            // This label joins names with "-", while the picker callback uses " - ". Validation
            // only needs the label to be non-empty.
            tvChooseArea.setText(address.getRegion().getProvince() + "-" + address.getRegion().getCity() + "-" + address.getRegion().getRegion());
            provinceName = address.getRegion().getProvince();
            cityName = address.getRegion().getCity();
            countyName = address.getRegion().getRegion();
            address_id = address.getAddress_id() + "";
            // The switch starts checked only when the "defauldId" extra equals this address id.
            if (getIntent().getStringExtra("defauldId").equals(address_id)) {
                switchButton.setChecked(true);
            }
        }

    }

    @Override
    public void configViews() {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching on sends a request; switching off changes nothing on the server.
                if (isChecked) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wxapp_id", "10001");
                    map.put("token", FastData.getToken());
                    map.put("address_id", address_id);
                    usePresenter.setDefault(Util.body(map), response -> {
                        if (response.getCode() == 1) {
                            ToastUtils.showShort("设置成功");
                            finish();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }, (throwable) -> {
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                        } else if (throwable instanceof UnknownHostException) {
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    });
                }
            }
        });
        btnSave.setOnClickListener(view -> {
            String username = edUsername.getText().toString();
            String mobile = edUserMobile.getText().toString();
            String area = tvChooseArea.getText().toString();
            String details = edDetailsAddress.getText().toString();
            // Fields are checked in the order name, mobile, area, details. The first empty one
            // shows its toast and stops the save before any request.
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort("请输入联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入联系人手机号");
                return;
            }
            if (TextUtils.isEmpty(area)) {
                ToastUtils.showShort("请选择所在区域");
                return;
            }
            if (TextUtils.isEmpty(details)) {
                ToastUtils.showShort("请输入详细地址");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("name", username);
            map.put("phone", mobile);
            map.put("detail", details);
            // Builds a comma-separated region ending in a comma, which the substring below drops.
            // Example: A, B, C gives "A,B,C," then "A,B,C". With no county it gives "A,B". With
            // all three names empty the string is just ",", and the sent region is empty.
            String region="";
            if(!TextUtils.isEmpty(provinceName)){
                region=region+provinceName+",";
            }
            Log.i("TAG","1="+provinceName+"2="+cityName+"3="+countyName);
            if(!TextUtils.isEmpty(countyName)){
                region=region+cityName+","+countyName+",";
            }else {
                region=region+cityName+",";
            }

            map.put("region", region.substring(0,region.length()-1));
            map.put("wxapp_id", "10001");
            map.put("token", FastData.getToken());
            // Edit mode adds address_id and calls editAddress; create mode sends no id and calls
            // createAddress.
            if (getIntent().getSerializableExtra("data") != null) {
                map.put("address_id", address_id);
                usePresenter.editAddress(Util.body(map), response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.showShort("修改成功");
                        finish();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, (throwable) -> {
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
            } else {
                usePresenter.createAddress(Util.body(map), response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.showShort("创建成功");
                        finish();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, (throwable) -> {
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
            }

        });

        tvChooseArea.setOnClickListener(view -> {
            // A new picker is built on every tap, and each build reparses city.json through
            // getArea.
            final AddressPicker picker = new AddressPicker(this, getArea());
            picker.setHideProvince(false);
            picker.setHideCounty(false);
            picker.setSubmitTextColor(0xff00a9a9);
            picker.setCancelTextColor(0xff666666);
            picker.setTextColor(0xff00a9a9);
            picker.setDividerColor(0xffe6eaf0);
            picker.setTopLineColor(0xffe6eaf0);
            picker.setCancelable(false);
            picker.setCanceledOnTouchOutside(false);
            picker.setCycleDisable(true);
            // The province column gets a quarter of the width, and city and county get three
            // eighths each.
            picker.setColumnWeight(0.25f, 0.375f, 0.375f);
            // Preselects the current names, so reopening the picker or editing starts on the saved
            // region.
            picker.setSelectedItem(provinceName, cityName,countyName);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Picking overwrites all three names together, keeping them consistent for the
                    // region builder.
                    provinceName=province.getAreaName();
                    cityName=city.getAreaName();
                    countyName=county.getAreaName();
                    tvChooseArea.setText(provinceName+" - "+cityName+" - "+countyName);
                }
            });
            picker.show();
        });
    }

    /**
     * Parses the city.json asset as a JSON array of Province objects with fastjson and copies it
     * into a new list for the picker.
     */
    private ArrayList<Province> getArea() {
        ArrayList<Province> provinces = new ArrayList<>();
        provinces.addAll(JSON.parseArray(Util.getTextFromAssets(this, "city.json"), Province.class));
        return provinces;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
