/*
 * Shows a job posting form and sends the filled form to the server. initDatas reads the settings
 * entity from the arguments and builds the four option lists from it. It also registers the
 * fragment on EventBus and requests the current location. configViews wires the listeners. The
 * four pickers share one dialog, and the type field records which text view will receive the next
 * ChooseItemEvent. The submit button checks every field in order, then passes a map to
 * UsePresenter.submitJob. Latitude, longitude, province and city are written both by the location
 * callback and by addRessEvebt, and whichever of the two runs last supplies the values that are
 * submitted.
 */
package com.ralrolio.wxworld.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmezo.znjtyw.utils.dialog.ItemStringDialogFragment;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseFragment;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;
import com.ralrolio.wxworld.event.ChooseItemEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.http.BaseResponse;
import com.ralrolio.wxworld.map.AddressBean;
import com.ralrolio.wxworld.map.ChooseMapAddressActivity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;

import io.reactivex.disposables.Disposable;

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

public class JobsFragment extends BaseFragment {
    /**
     * Read in initDatas from the arguments that newInstance sets, so a fragment the system
     * restores has it too.
     */
    private BaseSettingEntiity baseSettingEntiity;
    /**
     * Each picker click sets this before opening the dialog, and ChooseItemEvent reads it to
     * decide which text view gets the chosen item; any other value makes ChooseItemEvent do
     * nothing.
     */
    private int type=1;//1学历，2经验，3职业类型，4薪资范围
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.ed_zw_name)
    EditText edZwName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ed_work_address)
    EditText edWorkAddress;
    @BindView(R.id.ed_work_details_address)
    EditText edWorkDetailsAddress;
    /**
     * Its checked state alone decides is_fast in the submitted map: "1" when checked, "0"
     * otherwise. boxNormal is not read on submit.
     */
    @BindView(R.id.box)
    AppCompatCheckBox boxUrgent;
    @BindView(R.id.box2)
    AppCompatCheckBox boxNormal;
    @BindView(R.id.ed_zw_ms)
    AppCompatEditText edZwms;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_choose)
    AppCompatButton btnChoose;
    /**
     * Created in initDatas with this fragment as its view; the submit button calls submitJob on
     * it.
     */
    private UsePresenter usePresenter;
    /**
     * Use this rather than the constructor. initDatas reads the entity set here in the arguments.
     */
    public static JobsFragment newInstance(BaseSettingEntiity baseSettingEntiity) {
        JobsFragment jobsFragment = new JobsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", baseSettingEntiity);
        jobsFragment.setArguments(bundle);
        return jobsFragment;
    }
    /**
     * One dialog instance serves all four pickers. Each click replaces its list and title before
     * showing it, so the dialog always shows the list of the field that was last tapped.
     */
    private ItemStringDialogFragment itemStringDialogFragment;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jobs;
    }

    @Override
    public void initDatas(Bundle bundle) {
        usePresenter = new UsePresenter(this);
        // The fragment must come from newInstance. Without arguments, getArguments returns null
        // and this line throws.
        baseSettingEntiity = (BaseSettingEntiity) getArguments().getSerializable("data");
        List<String> education = baseSettingEntiity.getData().getEducation();
        List<String> experience = baseSettingEntiity.getData().getExperience();
        List<String> workTypes = baseSettingEntiity.getData().getType();
        List<String> money = baseSettingEntiity.getData().getMoney();
        // Registering lets the two @Subscribe methods below receive ChooseItemEvent and
        // AddressBean posts.
        EventBus.getDefault().register(this);
        jobinfo();
        for (int i=0;i<experience.size();i++){
            // Experience entries pass the label twice, the second time as a string built from it.
            // The other three lists use the constructor that takes a single label. Every entry is
            // created with false.
            experienceItems.add(new ErrorTypeEntity(experience.get(i),""+experience.get(i),false));
        }
        for (int i=0;i<education.size();i++){
            educationItems.add(new ErrorTypeEntity(education.get(i),false));
        }
        for (int i=0;i<workTypes.size();i++){
            workTypeItems.add(new ErrorTypeEntity(workTypes.get(i),false));
        }
        for (int i=0;i<money.size();i++){
            salaryItems.add(new ErrorTypeEntity(money.get(i),false));
        }
        // The null check keeps one dialog even if initDatas runs again. The experience list set
        // here is replaced by whichever picker opens the dialog first.
        if (itemStringDialogFragment==null){
            itemStringDialogFragment= ItemStringDialogFragment.newInstance();
            itemStringDialogFragment.setList(experienceItems);
        }
        // Overwrites province, city, lat and lon with the device location. The coordinates are
        // stored as decimal strings, e.g. a latitude of 31.82 becomes "31.82".
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                province=location.getProvince();
                city=location.getCity();
                lat=location.getLatitude()+"";
                lon=location.getLongitude()+"";
            }
        });

    }
    private void jobinfo(){
        Map<String,String> map=new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id","10001");
        map.put("lat","0");
        map.put("lng","0");
        map.put("is_fast","1");
        map.put("province","安徽省");
        map.put("city","合肥市");
    }
    /**
     * Filled once in initDatas and handed to the shared dialog by reference, one list per picker.
     */
    List<ErrorTypeEntity> experienceItems=new ArrayList<>();
    List<ErrorTypeEntity> educationItems=new ArrayList<>();
    List<ErrorTypeEntity> workTypeItems=new ArrayList<>();
    List<ErrorTypeEntity> salaryItems=new ArrayList<>();
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void configViews() {
        // The counter only reports length and does not limit input, e.g. 37 characters show
        // "37/200".
        edZwms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.toString().length()+"/200");
            }
        });
        // The picked address is not read from a result here; addRessEvebt fills the address field
        // and the coordinates when an AddressBean is posted.
        btnChoose.setOnClickListener(view -> ActivityUtils.startActivity(getActivity(), ChooseMapAddressActivity.class));
        // Together with the listener below, this makes the two boxes act as a pair. Clicking one
        // forces it checked, even if the click would have unchecked it, and clears the other, so
        // after any click exactly one is checked.
        boxUrgent.setOnClickListener(view -> {
            boxUrgent.setChecked(true);
            boxNormal.setChecked(false);
        });
        boxNormal.setOnClickListener(view -> {
            boxUrgent.setChecked(false);
            boxNormal.setChecked(true);
        });
        tvEducation.setOnClickListener(view -> {
            type=1;
            // isAdded is true while the dialog is attached, so a repeat tap does not show it a
            // second time under the same tag.
            if (!itemStringDialogFragment.isAdded()){
                itemStringDialogFragment.setList(educationItems);
                itemStringDialogFragment.setData("请选择学历要求");
                itemStringDialogFragment.show(getChildFragmentManager(),"chooseym");
            }
        });
        tvExperience.setOnClickListener(view -> {
            type=2;
            if (!itemStringDialogFragment.isAdded()){
                itemStringDialogFragment.setList(experienceItems);
                itemStringDialogFragment.setData("请选择经验要求");
                itemStringDialogFragment.show(getChildFragmentManager(),"chooseym");
            }
        });
        tvWorkType.setOnClickListener(view -> {
            type=3;
            if (!itemStringDialogFragment.isAdded()){
                itemStringDialogFragment.setList(workTypeItems);
                itemStringDialogFragment.setData("请选择工作类型");
                itemStringDialogFragment.show(getChildFragmentManager(),"chooseym");
            }
        });
        tvMoney.setOnClickListener(view -> {
            type=4;
            if (!itemStringDialogFragment.isAdded()){
                itemStringDialogFragment.setList(salaryItems);
                itemStringDialogFragment.setData("请选择职位薪资范围");
                itemStringDialogFragment.show(getChildFragmentManager(),"chooseym");
            }
        });
        // The picker fields are read from the text views that ChooseItemEvent fills. Checks run in
        // form order, and the first empty field shows a toast and stops the submit.
        btnSure.setOnClickListener(view -> {
            String zwName = edZwName.getText().toString();
            String education = tvEducation.getText().toString();
            String experience = tvExperience.getText().toString();
            String workType = tvWorkType.getText().toString();
            String money = tvMoney.getText().toString();
            String zwMs = edZwms.getText().toString();
            String address = edWorkAddress.getText().toString();
            String workAddress = edWorkDetailsAddress.getText().toString();
            if (TextUtils.isEmpty(zwName)){
                ToastUtils.showShort("请输入职位名称");return;
            }
            if (TextUtils.isEmpty(education)){
                ToastUtils.showShort("请选择学历要求");return;
            }
            if (TextUtils.isEmpty(experience)){
                ToastUtils.showShort("经验要求");return;
            }
            if (TextUtils.isEmpty(workType)){
                ToastUtils.showShort("职业类型");return;
            }
            if (TextUtils.isEmpty(money)){
                ToastUtils.showShort("薪资范围");return;
            }
            if (TextUtils.isEmpty(zwMs)){
                ToastUtils.showShort("职位描述");return;
            }
            if (TextUtils.isEmpty(address)){
                ToastUtils.showShort("工作地址");return;
            }
            if (TextUtils.isEmpty(workAddress)){
                ToastUtils.showShort("工作详细地址");return;
            }
            // lat and lng are null, and province and city empty, until the location callback or an
            // address event has set them.
            Map<String,String> map=new HashMap<>();
            map.put("token", FastData.getToken());
            map.put("wxapp_id","10001");
            map.put("name",zwName);
            map.put("education",education);
            map.put("experience",experience);
            map.put("type",workType);
            map.put("money",money);
            map.put("remark",zwMs);
            map.put("address",address);
            map.put("address_detail",workAddress);
            map.put("lat",lat);
            map.put("lng",lon);
            map.put("is_fast",boxUrgent.isChecked()?"1":"0");
            map.put("province",province);
            map.put("city",city);
            // A response code of 1 counts as success and finishes the host activity; any other
            // code shows the server's message.
            usePresenter.submitJob(Util.body(map), (BaseResponse response) -> {
                    if(response.getCode()==1){
                        ToastUtils.showShort("提交成功");
                        getActivity().finish();
                    }else{
                        ToastUtils.showShort(response.getMessage());
                    }
            }, (Throwable throwable) -> {
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {

                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG","ssss"+throwable.getMessage());
            });
        });
    }
    /**
     * String forms of the coordinates, sent as lat and lng; they start null.
     */
    private String lat;
    private String lon;
    private String province="";
    private String city="";
    /**
     * Routes the chosen item by the type the last picker click set, e.g. after a tap on the salary
     * field, type is 4 and the item goes to tvMoney.
     */
    @Subscribe
    public void ChooseItemEvent(ChooseItemEvent chooseItemEvent){
       if (type==1) {
           tvEducation.setText(chooseItemEvent.getItem());
       }else if (type==2){
           tvExperience.setText(chooseItemEvent.getItem());
       }else if (type==3){
           tvWorkType.setText(chooseItemEvent.getItem());
       }else if (type==4){
           tvMoney.setText(chooseItemEvent.getItem());
       }

    }

    /**
     * Replaces the address text and all four location fields at once, so the coordinates sent
     * match the address shown.
     */
    @Subscribe
    public void addRessEvebt(AddressBean addressBean){
        edWorkAddress.setText(addressBean.getText());
        lon=addressBean.getLongitude()+"";
        lat=addressBean.getLatitude()+"";
        province=addressBean.getProvince();
        city=addressBean.getCity();
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    public void attachView() {

    }

    /**
     * Returns null when the fragment is not attached, since getActivity does.
     */
    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }
}
