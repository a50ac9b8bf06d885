/*
 * Builds the signed-in user's profile page: nickname, avatar, counters, points, membership row and
 * an unread-message dot, plus entry points to many other screens. initDatas registers the fragment
 * on EventBus and creates the voice dialog, the share dialog and the presenter; after a 300 ms
 * delay it settles the city and calls getUserData. getUserData sends the token and city through
 * UsePresenter, fills the views and keeps the payload in data and city_grade, which the map,
 * phone-dialog and city-list taps read later. The same reload runs on onResume, on pull-to-refresh
 * and on a RefreshUserEvent, so it needs usePresenter, which only initDatas creates.
 */
package com.ralrolio.wxworld.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.AddressListActivity;
import com.ralrolio.wxworld.activity.BigPicActivity;
import com.ralrolio.wxworld.activity.FavouriteAddressActivity;
import com.ralrolio.wxworld.activity.IntegralOrderActivity;
import com.ralrolio.wxworld.activity.LookVipCityListActivity;
import com.ralrolio.wxworld.activity.MapofIndividuationActivity;
import com.ralrolio.wxworld.activity.MessageListActivity;
import com.ralrolio.wxworld.activity.MineCustomizedActivity;
import com.ralrolio.wxworld.activity.MinePublishActivity;
import com.ralrolio.wxworld.activity.MineShopActivity;
import com.ralrolio.wxworld.activity.MinenItegralRecordActivity;
import com.ralrolio.wxworld.activity.MyFavoritesActivity;
import com.ralrolio.wxworld.activity.MyMistakeActivity;
import com.ralrolio.wxworld.activity.MyRsumeActivity;
import com.ralrolio.wxworld.activity.OpenVipActivity;
import com.ralrolio.wxworld.activity.PersonalDateActivity;
import com.ralrolio.wxworld.activity.ReceivedFloodActivity;
import com.ralrolio.wxworld.activity.SettingActivity;
import com.ralrolio.wxworld.base.BaseFragment;
import com.ralrolio.wxworld.entity.UnloginEvent;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.event.MessageReadEvent;
import com.ralrolio.wxworld.event.RefreshUserEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.JsonParser;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.ShareDialogFragment;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.RoundLinearLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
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
 * Handles taps on the plain menu rows through onClick; the other controls get their own lambdas in
 * configViews.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private SharedPreferences mSharedPreferences;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_mistake)
    TextView tvMisTake;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_change_city)
    TextView tvChageCity;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout baseTitle;
    @BindView(R.id.line_like)
    LinearLayout lineLike;
    @BindView(R.id.line_bg)
    RoundLinearLayout lineBg;
    @BindView(R.id.rel_bg)
    RelativeLayout relBg;
    @BindView(R.id.rel_vip)
    RelativeLayout relVip;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVip;

    @BindView(R.id.line_mine_sc_address_manager)
    LinearLayoutCompat lineMineScAddress;
    @BindView(R.id.btn_xf)
    TextView btnXf;
    @BindView(R.id.line_mine_dz)
    LinearLayout lineMineDz;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.line_mine_jc)
    LinearLayout lineMineJc;
    @BindView(R.id.line_mine_sc)
    LinearLayout lineMineSc;
    @BindView(R.id.line_shop)
    LinearLayout lineShop;
    @BindView(R.id.line_mine_integeral_recored)
    LinearLayout lineMineIntegeralRecored;
    @BindView(R.id.line_mine_address_manager)
    LinearLayoutCompat lineMineAddress;
    @BindView(R.id.line_publish)
    LinearLayout linePublish;
    @BindView(R.id.line_share)
    LinearLayoutCompat lineShare;
    @BindView(R.id.tv_vip_flag)
    TextView tvVipFlag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_unlogin)
    LinearLayoutCompat lineUnlogin;
    /**
     * Replaced on every successful user-details response and handed to the city list screen under
     * the key "list"; it is null until the first such response.
     */
    private List<UserInfoEntity.GradeBean> city_grade;//切换城市
    @BindView(R.id.line_mine_rsume)
    LinearLayout lineMineRsumes;
    @BindView(R.id.line_mine_job)
    LinearLayout linemIneJob;

    @BindView(R.id.line_jf)
    LinearLayout lineJf;
    @BindView(R.id.tv_points)
    TextView tvpoints;
    @BindView(R.id.line_my_order)
    LinearLayout lineMyOrder;
    //语音输入
    @BindView(R.id.btn)
    AppCompatButton btnVoice;
    @BindView(R.id.line_mistake)
    LinearLayout lineMisTake;
    @BindView(R.id.iv_map_dz)
    ImageView ivMapDz;
    @BindView(R.id.iv_qybz)
    ImageView ivQybz;
    //语音输入
    private Toast mToast;
    private UsePresenter usePresenter;
    private EditText showContacts;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;// 语音听写UI
    private EditText mResultText;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    // 用户语记配置语言
    private String[] languageEntries;
    private String language = "zh_cn";
    // 读写语语言
    private TextView languageText;
    private int selectedNum = 0;
    private String[] languageValues;

    private String resultType = "json";
    private final static int THUMB_SIZE = 150;
    private StringBuffer buffer = new StringBuffer();
    private String provinces = "";
    private String citys = "";
    private String countys = "";
    private IWXAPI api;
    private ShareDialogFragment shareDialogFragment;
    @BindView(R.id.v_unred)
    View unRead;

    @Override
    public void initDatas(Bundle arguments) {
        // Registering here is what lets MessageReadEvent and RefreshUserEvent below receive posted
        // events.
        EventBus.getDefault().register(this);
        baseTitle.setTitle("我的");
        // The dialog is built once with mInitListener, which reports an engine start-up failure;
        // its result listener is attached on each button press in configViews.
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        if (shareDialogFragment == null) {
            shareDialogFragment = ShareDialogFragment.newInstance();
        }
        // getUserData uses this presenter, so no reload can run before this line has executed.
        usePresenter = new UsePresenter(this);
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // After 300 ms the stored city is used if present; otherwise a location lookup is started.
        // getUserData is called right after getLocation returns, not from inside its callback, so
        // the request carries whatever city FastData holds at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(FastData.getCity())) {
                    GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                        @Override
                        public void result(AMapLocation location) {
                            // The located city goes to both the label and FastData, so later
                            // requests and RefreshUserEvent send and show it.
                            tvCity.setText(location.getCity());
                            FastData.setCity(location.getCity());
                        }
                    });
                } else {
                    tvCity.setText(FastData.getCity());
                }
                getUserData();
            }
        }, 300);


    }

    /**
     * Latest successful user-details payload. The map-icon and customer-service taps read it and
     * do nothing useful while it is still null.
     */
    UserInfoEntity data;


    private void getUserData() {

        // Request body built from a fixed "wxapp_id", the saved token and the saved city, then
        // wrapped by Util.body before being sent.
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("city", FastData.getCity());
        // The first lambda gets each parsed response and the second gets any error thrown by the
        // request; only a response with code 1 updates the page.
        usePresenter.userDetails(Util.body(map), response -> {
            if (response.getCode() == 1) {
                UserInfoEntity.UserInfoBean userInfo = response.getData().getUserInfo();
                int mistake = response.getData().getMistake();
                // Both fields are overwritten on each successful reload, so the city list and the
                // two dialogs always see the most recent payload.
                city_grade = response.getData().getCity_grade();
               data=response.getData();
                // When the saved phone equals this fixed number, five entries are hidden. Nothing
                // here shows them again for other numbers, so they stay hidden while this view
                // exists.
                if(FastData.getPhone().equals("13800000000")){

                    linePublish.setVisibility(View.GONE);
                    linemIneJob.setVisibility(View.GONE);
                    lineMineRsumes.setVisibility(View.GONE);
                    lineLike.setVisibility(View.GONE);
                    lineMineSc.setVisibility(View.GONE);
                }

                tvNickName.setText(userInfo.getNickName());
                // An empty nickname from the server is replaced with the label "用户" right after
                // being set.
                if (TextUtils.isEmpty(userInfo.getNickName())) {
                    tvNickName.setText("用户");
                }
                // The counts are turned into strings first, because TextView.setText(int) would
                // treat an int as a string-resource id.
                tvMisTake.setText(mistake + "");
                tvSend.setText(response.getData().getSend() + "");
                tvLike.setText(response.getData().getLike() + "");
                // The avatar URL is also saved in FastData so other screens can read it without
                // repeating the request.
                tvpoints.setText("" + response.getData().getUserInfo().getPoints());
                FastData.setAvater(response.getData().getUserInfo().getAvatarUrl());
                // INVISIBLE rather than GONE keeps the dot's space in the layout, so hiding it
                // does not shift the message icon.
                if (response.getData().getNew_message() > 0) {
                    unRead.setVisibility(View.VISIBLE);
                } else {
                    unRead.setVisibility(View.INVISIBLE);
                }
                // Glide decodes the avatar to a Bitmap, and the target wraps it in a circular
                // RoundedBitmapDrawable before setting it, which crops the head image to a circle.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(userInfo.getAvatarUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivHead.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                // A grade whose city is null counts as no membership: the VIP row is hidden and
                // the button offers "开通会员". Otherwise the grade name, expiry date and "立即续费" are
                // shown.
                if (response.getData().getGrade().getCity() == null) {
                    relVip.setVisibility(View.GONE);
                    btnXf.setText("开通会员");
                } else {

                    if (response.getData().getGrade().getCity() == null) {
                        relVip.setVisibility(View.GONE);
                        return;
                    }

                    relVip.setVisibility(View.VISIBLE);
                    UserInfoEntity.GradeBean grade = response.getData().getGrade();
                    //这几个控件只在不为空的情况设置，要不然说不过去
                    tvVipFlag.setText(grade.getGrade().getName());//设置等级
                    String end_time = grade.getEnd_time();//数据里面有带年月日 时分秒，获取到后要截取一下
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // end_time carries a date and a time separated by a space; only the part
                    // before the first space is shown, so "yyyy-MM-dd HH:mm:ss" becomes
                    // "yyyy-MM-dd". A value with no space is shown whole.
                    tvTime.setText("到期时间:" + (end_time.split(" "))[0]);
                    btnXf.setText("立即续费");
                    Log.i("TAG", "end_time=" + end_time);
                }
            } else {
                // Any code other than 1 leaves the page as it was and only shows the server's
                // message.
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            // Only a timeout or an UnknownHostException produces a toast; every other error is
            // only logged, and each error message is written to the log.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (!(throwable instanceof ConnectException) && throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Each row registered here is routed through onClick and its fast-click guard; the lambdas
        // set below open their screens without that guard.
        lineMineDz.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        lineMineJc.setOnClickListener(this);
        lineMineSc.setOnClickListener(this);
        linemIneJob.setOnClickListener(this);
        lineShop.setOnClickListener(this);
        lineMineIntegeralRecored.setOnClickListener(this);
        lineShare.setOnClickListener(this);
        lineMineRsumes.setOnClickListener(this);
        lineMyOrder.setOnClickListener(this);
        btnXf.setOnClickListener(this);
        lineJf.setOnClickListener(this);
        lineLike.setOnClickListener(this);
        lineMineScAddress.setOnClickListener(this);
        ivHead.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), PersonalDateActivity.class);
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The spinner is closed at once, before the reload has answered, so the refresh
                // gesture never waits on the network.
                refreshLayout.finishRefresh();
                getUserData();
            }
        });

        //语音输入
        btnVoice.setOnClickListener(v -> {

            // The listener is set again before each show, and the view tagged "textlink" is looked
            // up in the dialog's window only after show() has built it, then its text is blanked.
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            TextView txt = mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");

            txt.setText("");
        });

        linePublish.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MinePublishActivity.class);
        });

        // The change-city link and the city label open the same screen with the same "list" extra,
        // which is null if no response has arrived yet.
        tvChageCity.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) city_grade);
            ActivityUtils.startActivity(bundle, getActivity(), LookVipCityListActivity.class);

        });

        tvCity.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) city_grade);
            ActivityUtils.startActivity(bundle, getActivity(), LookVipCityListActivity.class);

        });
        lineMineAddress.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), AddressListActivity.class);
        });

        lineMisTake.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MyMistakeActivity.class);

        });

        ivMessage.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MessageListActivity.class);

        });

        lineUnlogin.setOnClickListener(v -> {
            // Confirming posts a sticky UnloginEvent, so a subscriber that registers later still
            // receives it; the cancel callback does nothing.
            new AlertDialogUtil().show(getActivity(), "温馨提示", "确认退出登录？", s -> {
                EventBus.getDefault().postSticky(new UnloginEvent());
            }, s -> {
            });
        });

        ivOpenVip.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), OpenVipActivity.class);
        });

        ivMapDz.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Reads data, which stays null until the first successful user-details response
            // arrives; until then the tap does nothing.
            if (data == null) {
                return;
            }
            // The payload's remark is passed to the map screen under the key "link".
            bundle.putString("link",data.getRemark());
            ActivityUtils.startActivity(bundle,getActivity(), MapofIndividuationActivity.class);
        });
        ivQybz.setOnClickListener(v -> {
            // Builds a centred dialog at 85% of the screen width that cannot be closed by tapping
            // outside; only its two buttons close it.
            new TDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_call_phone)
                    .setScreenWidthAspect(getContext(), 0.85f)
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.btn_cancel, R.id.btn_call)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tv = viewHolder.getView(R.id.tv_phone);
                            if(data!=null){
                                // The phone number label stays at its layout default when no
                                // response has arrived.
                                tv.setText(data.getKefu());
                            }
                        }
                    }).setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()){
                                case R.id.btn_cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.btn_call:
                                    // With no response yet there is no number to call.
                                    if (data != null) {
                                        Util.callPhone(getActivity(),data.getKefu());
                                    }
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        });

    }

    /**
     * Called when the speech engine behind the dialog starts; any code other than
     * ErrorCode.SUCCESS is shown as a toast with the code.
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
     * Each partial and final result goes to printResult, and the isLast flag is not used to tell
     * them apart.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Shows the engine's plain-text error description.
            ToastUtils.showShort("" + error.getPlainDescription(true));
        }

    };

    /**
     * Parses the text of one recognition result, stores it under the result's "sn" field, and
     * joins all stored pieces in insertion order. For example, sn "1" → "你好" followed by sn "2" →
     * "世界" gives "你好世界". If the JSON cannot be read, sn stays null and the piece is stored under
     * the null key, which LinkedHashMap accepts. The joined text is only written to the log.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.i("TAG", "ssss" + resultBuffer.toString());
    }

    @Override
    protected void lazyLoad() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume() {
        super.onResume();
        // Returning to this page always reloads the user, so changes made on the screens opened
        // from here show up.
        getUserData();
        // App mode true switches to the dark backgrounds and white name and expiry text; the false
        // branch sets the light backgrounds and the panel colour but leaves the two text colours
        // as they are.
        if (FastData.getAppMode()) {
            Util.setTextCorlor(tvNickName, getActivity().getResources().getColor(R.color.text_white));
            Util.setTextCorlor(tvTime, getActivity().getResources().getColor(R.color.text_white));
            relBg.setBackgroundResource(R.drawable.bg_black_gradient2);
            Util.setViewBg(lineBg, getActivity().getResources().getColor(R.color.line_bg));
            baseTitle.setBackground(getActivity().getResources().getDrawable(R.drawable.mine_top_black_bg));
        } else {
            baseTitle.setBackground(getActivity().getResources().getDrawable(R.drawable.mine_top_bg));
            relBg.setBackgroundResource(R.drawable.bg_green_gradient2);
            Util.setViewBg(lineBg, getActivity().getResources().getColor(R.color.text_white));
        }

    }

    /**
     * Subscriptions passed here are not stored anywhere.
     */
    @Override
    public void addDisposable(@NotNull Disposable subscribe) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // Casts the host activity; this works only while the fragment is attached to an
        // AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void attachView() {
    }


    @Override
    public void onClick(View v) {
        // When Util.isFastClick() returns true the tap is dropped, so one quick double tap opens a
        // screen only once.
        if (Util.isFastClick()) {
        } else {

            switch (v.getId()) {
                // Two rows can lead to the same screen: line_jf and line_mine_integeral_recored
                // both open the points record, and line_like and line_mine_sc both open
                // favourites.
                case R.id.line_jf:
                    ActivityUtils.startActivity(getActivity(), MinenItegralRecordActivity.class);
                    break;
                case R.id.line_like:
                    ActivityUtils.startActivity(getActivity(), MyFavoritesActivity.class);
                    break;
                case R.id.btn_xf:
                    ActivityUtils.startActivity(getActivity(), OpenVipActivity.class);
                    break;
                case R.id.iv_setting:
                    ActivityUtils.startActivity(getActivity(), SettingActivity.class);

                    break;
                case R.id.line_mine_dz:
                    ActivityUtils.startActivity(getActivity(), MineCustomizedActivity.class);
                    break;
                case R.id.line_my_order:
                    ActivityUtils.startActivity(getActivity(), IntegralOrderActivity.class);
                    break;
                case R.id.line_mine_jc:
                    ActivityUtils.startActivity(getActivity(), MyMistakeActivity.class);
                    break;

                case R.id.line_mine_sc:
                    ActivityUtils.startActivity(getActivity(), MyFavoritesActivity.class);

                    break;
                case R.id.line_mine_job:
                    ActivityUtils.startActivity(getActivity(), ReceivedFloodActivity.class);
                    break;
                case R.id.line_shop:
                    ActivityUtils.startActivity(getActivity(), MineShopActivity.class);
                    break;
                case R.id.line_mine_integeral_recored:
                    ActivityUtils.startActivity(getActivity(), MinenItegralRecordActivity.class);
                    break;

                case R.id.line_mine_rsume:
                    ActivityUtils.startActivity(getActivity(), MyRsumeActivity.class);
                    break;

                case R.id.line_share:
                    ActivityUtils.startActivity(getActivity(), BigPicActivity.class);

                    break;

                case R.id.line_mine_sc_address_manager:
                    Bundle bundle = new Bundle();
                    // The favourite-address screen receives type 1 in its bundle.
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(bundle, getActivity(), FavouriteAddressActivity.class);
                    break;
            }
        }
    }

    /**
     * 解析assets 下的地址数据
     */
    private ArrayList<Province> getArea() {
        ArrayList<Province> provinces = new ArrayList<>();
        provinces.addAll(JSON.parseArray(Util.getTextFromAssets(getActivity(), "city.json"), Province.class));
        return provinces;
    }

    /**
     * 构造一个唯一的标识
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, for example "img" at 12345 ms gives
        // "img12345"; a null type gives just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Subscribe
    public void MessageReadEvent(MessageReadEvent messageReadEvent) {
        unRead.setVisibility(View.INVISIBLE);

    }

    @Subscribe
    public void RefreshUserEvent(RefreshUserEvent refreshUserEvent) {
        tvCity.setText(FastData.getCity());
        getUserData();
    }
}
