/*
 * Lets a signed-in user pick a membership level, optionally deduct points from its price, confirm
 * or change the city, and pay through the WeChat Open SDK. initDatas loads the level list and the
 * user details, taking the city from the cached value or from an AMap location lookup. The level
 * list sets the shared fields price, grade_id and point, which the points checkbox and the pay
 * button read later. payVip sends grade_id, citys and the points flag to the server and turns its
 * answer into a PayReq. The SDK result comes back through handleIntent into onResp, which closes
 * the screen.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.VipLevelAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.LevelListEntity;
import com.ralrolio.wxworld.entity.PayEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as its own WeChat event handler, so both initDatas and onNewIntent pass incoming intents to
 * this object.
 */
public class OpenVipActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_flag)
    TextView tvVipFlag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rel_vip)
    RelativeLayout relVip;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_open_vip)
    AppCompatButton btnOpenVip;
    @BindView(R.id.line_vip_xy)
    LinearLayoutCompat lineVip;
    @BindView(R.id.box)
    AppCompatCheckBox box1;
    @BindView(R.id.box2)
    AppCompatCheckBox box2;
    @BindView(R.id.web_content)
    WebView webView;

    VipLevelAdapter vipLevelAdapter;

    private UsePresenter usePresenter;
    private IWXAPI api;
    /**
     * payVip sends grade_id and citys; provinces and countys only seed and store the address
     * picker's selection. All four start empty rather than null, so the request map and the picker
     * never get null from these fields.
     */
    String grade_id = "", provinces = "", citys = "", countys = "";
    /**
     * Points discount settings from the level list response. It stays null until that list has
     * loaded, and it is assigned before the adapter, so a non-null adapter means this was set.
     */
    LevelListEntity.pointBean point;
    /**
     * Price string of the currently selected level, as the server sent it; Double.valueOf parses
     * it wherever a discount is computed.
     */
    String price;
    private UserInfoEntity.UserInfoBean userInfo;
    /**
     * A value of 1 makes the pay button ask the user to confirm the city first; 2, set when the
     * intent carries a "city" extra, pays straight away for that city.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("开通会员");
        usePresenter = new UsePresenter(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Lets an intent that started this screen with an SDK result reach onResp.
        api.handleIntent(getIntent(), this);
        getLevelList();
        // With no cached city, the location lookup supplies it and caches it, and only then loads
        // user details. getuserInfo sends FastData.getCity(), so calling it earlier would send an
        // empty city.
        if (TextUtils.isEmpty(FastData.getCity())) {
            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation aMapLocation) {
                    tvCity.setText(aMapLocation.getCity());
                    FastData.setCity(aMapLocation.getCity());

                    citys = aMapLocation.getCity();
                    getuserInfo();
                }
            });
        } else {
            tvCity.setText(FastData.getCity());
            citys = FastData.getCity();
            getuserInfo();
            // Runs after getuserInfo has started, so the request still carries the cached city
            // while citys, used later for payment and the dialog text, switches to the city passed
            // in. This override applies only when a city was already cached.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
                type = 2;
                citys = getIntent().getStringExtra("city");
            }
        }


    }

    /**
     * Looks up a district by name on a background thread, with subdistricts two levels deep. The
     * response body is only written to the log, and failures are logged on the UI thread.
     */
    private void getCitys(String citys) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String requestUrl = "https//restapi.amap.com/v3/config/district?key=YOUR_AMAP_KEY&keywords=" + citys + "&subdistrict=2&extensions=base";
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                        .build();

                Request request = new Request.Builder()
                        .url(requestUrl)
                        .get()
                        .build();

                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        OpenVipActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("TAG", "Fail e:" + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        Log.i("MyTest", response.body().string());
                    }

                });
            }
        }).start();
    }

    /**
     * Loads the user's profile and current membership for the cached city. It then fills in the
     * name and a round avatar and, if the membership has a city, the level name and expiry.
     */
    private void getuserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("city", FastData.getCity());

        usePresenter.userDetails(Util.body(map), response -> {
            if (response.getCode() == 1) {
                userInfo = response.getData().getUserInfo();
                response.getData().getMistake();
                tvName.setText(userInfo.getNickName());
                // Glide decodes the avatar to a Bitmap so it can be wrapped in a circular
                // RoundedBitmapDrawable before display.
                Glide.with(this).asBitmap().load(userInfo.getAvatarUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        ivHead.setImageDrawable(drawable);
                    }
                });
                // A grade without a city counts as no membership and hides the whole membership
                // row.
                if (response.getData().getGrade().getCity() == null) {
                    relVip.setVisibility(View.GONE);
                } else {

                    UserInfoEntity.GradeBean grade = response.getData().getGrade();
                    relVip.setVisibility(View.VISIBLE);
                    String name = grade.getGrade().getName();
                    tvVipFlag.setText(name);
                    String end_time = grade.getEnd_time();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Keeps only the text before the first space, so a value in the form
                    // "yyyy-MM-dd HH:mm:ss" shows as its date part.
                    tvTime.setText("到期时间:" + end_time.split(" ")[0]);
                }
            } else {

                ToastUtils.showShort(response.getMessage());

            }
        }, e -> {
            // Timeouts and unknown hosts get a toast; a ConnectException shows nothing and only
            // reaches the log line below. The level list and payment calls handle errors the same
            // way.
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");

            } else if (e instanceof ConnectException) {//网络连接超时
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + e.getMessage());
        });

    }

    /**
     * Fetches the membership levels and points rules, preselects the first level, and installs the
     * horizontal list. Its click handler selects a new level and recomputes the price.
     */
    private void getLevelList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        usePresenter.levelList(Util.body(map), response -> {
            if (response.getCode() == 1) {
                List<LevelListEntity.ListBean> list = response.getData().getList();
                point = response.getData().getPoint();
                // Only index 0 is marked selected and supplies price, grade_id and the web
                // description. An empty list leaves those fields unchanged and shows no items.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        list.get(i).setSelect(true);
                        price = list.get(i).getPrice();
                        setWebView(list.get(i).getContent());
                        grade_id = "" + list.get(i).getGrade_id();
                        // The maximum deduction is price / 100 times the ratio, truncated to int.
                        // Example: price "200" and ratio "10" give m = 2.0 and max_money = 20, so
                        // with points checked the button shows 180.
                        double m = Double.valueOf(list.get(i).getPrice()) / 100;
                        int max_money = (int) (m * Double.valueOf(point.getMax_money_ratio()));
                        tvDesc.setText(point.getDiscount_ratio() + "积分可抵扣1元,最多可以抵扣" + max_money);
                        if (box2.isChecked()) {
                            int price1 = (int) (Double.valueOf(price) - (double) max_money);
                            btnOpenVip.setText("立即开通（" + price1 + "元）");
                            // If the deduction brings the price to exactly zero, the button shows
                            // the full price string instead.
                            if (price1 == 0) {
                                btnOpenVip.setText("立即开通（" + list.get(i).getPrice() + "元）");
                            }
                        } else {
                            btnOpenVip.setText("立即开通（" + list.get(i).getPrice() + "元）");
                        }
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // Assigned only on a successful response; until then vipLevelAdapter stays null
                // and the checkbox handler returns early.
                vipLevelAdapter = new VipLevelAdapter(R.layout.item_vip_level_list, list);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(vipLevelAdapter);
                vipLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The loop rebuilds the selection so that only the tapped position is
                        // selected. Price, content and grade_id are read from the list captured at
                        // load time, at the same position.
                        List<LevelListEntity.ListBean> data = vipLevelAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                data.get(position).setSelect(true);
                                price = list.get(position).getPrice();
                                setWebView(list.get(position).getContent());

                                grade_id = "" + list.get(position).getGrade_id();
                                double m = Double.valueOf(list.get(position).getPrice()) / 100;
                                int max_money = (int) (m * Double.valueOf(point.getMax_money_ratio()));
                                tvDesc.setText(point.getDiscount_ratio() + "积分可抵扣1元,最多可以抵扣" + max_money + "元");
                                if (box2.isChecked()) {
                                    int price1 = (int) (Double.valueOf(price) - max_money);
                                    btnOpenVip.setText("立即开通（" + price1 + "元）");
                                    // When there is nothing to deduct, the button shows the
                                    // original price string rather than its truncated integer,
                                    // e.g. "99.9" instead of 99.
                                    if (max_money == 0) {
                                        btnOpenVip.setText("立即开通（" + data.get(position).getPrice() + "元）");
                                    }
                                } else {
                                    btnOpenVip.setText("立即开通（" + list.get(position).getPrice() + "元）");
                                }
                            } else {
                                data.get(i).setSelect(false);
                            }
                        }
                        // Resetting the data and notifying redraws every item, which clears the
                        // old selection's highlight.
                        vipLevelAdapter.setNewData(data);
                        vipLevelAdapter.notifyDataSetChanged();

                    }
                });
            } else {
                ToastUtils.showShort(response.getMessage());

            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");

            } else if (e instanceof ConnectException) {//网络连接超时
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + e.getMessage());
        });

    }

    @Override
    public void configViews() {
        // Opens the membership agreement in the web-link screen, passing title and url through the
        // bundle.
        lineVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "会员服务协议");
                bundle.putString("url", "https://www.vip-agreement.example/vip.html");

                ActivityUtils.startActivity(bundle, OpenVipActivity.this, BaseWebLinkUrlActivity.class);


            }
        });
        box2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until the level list has loaded there is no price to update; the list reads
                // the box itself when it arrives. User details may still be missing.
                if (vipLevelAdapter == null) {
                    return;
                }
                if (userInfo != null) {
                    userInfo.getPoints();
                }
                List<LevelListEntity.ListBean> data = vipLevelAdapter.getData();
                // Checking the box recomputes the deduction for the selected level with the same
                // formula as the list. Unchecking restores the undiscounted price held in price,
                // which belongs to the last selected level.
                if (isChecked) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelect()) {
                            price = data.get(i).getPrice();

                            double m = Double.valueOf(data.get(i).getPrice()) / 100;
                            int max_money = (int) (m * Double.valueOf(point.getMax_money_ratio()));
                            tvDesc.setText(point.getDiscount_ratio() + "积分可抵扣1元,最多可以抵扣" + max_money + "元");
                            int price1 = (int) (Double.valueOf(price) - max_money);
                            btnOpenVip.setText("立即开通（" + price1 + "元）");
                            if (max_money == 0) {
                                btnOpenVip.setText("立即开通（" + data.get(i).getPrice() + "元）");
                            }

                        }

                    }
                } else {
                    btnOpenVip.setText("立即开通（" + price + "元）");
                }
            }
        });

        // Payment needs the agreement box ticked. After that, type 2 pays directly; otherwise a
        // dialog asks the user to confirm the current city or switch to another one.
        btnOpenVip.setOnClickListener(view -> {
            //点击购买
            if (!box1.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意会员服务协议");
                return;
            }
            if (type == 2) {
                payVip();
                return;
            }
            // The dialog text names citys, so it shows whichever city the location lookup, the
            // cache or the intent put there.
            View inflate = View.inflate(this, R.layout.sure_open_currten_or_other_vip_view, null);
            ((TextView)inflate.findViewById(R.id.tv_content)).setText("确定开通或续费 "+citys+" 会员？");
            new TDialog.Builder(getSupportFragmentManager())
                    .setDialogView(inflate)
                    .setScreenWidthAspect(this, 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.tv_right,R.id.tv_sure)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {


                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                // Shows the province and city picker (counties hidden), preset to
                                // the last choice, and closes this dialog at once. Payment starts
                                // only when a city is picked.
                                case R.id.tv_right: {
                                    //"切换其他市"
                                    //先弹出地址选择

                                    AddressPicker picker = new AddressPicker(OpenVipActivity.this, getArea());
                                    picker.setHideProvince(false);//是否隐藏省
                                    picker.setHideCounty(true);
                                    picker.setSubmitTextColor(0xff00A9A9);//确定按钮文字颜色
                                    picker.setCancelTextColor(0xff666666);
                                    picker.setTextColor(0xff00A9A9);
                                    picker.setDividerColor(0xffE6EAF0);
                                    picker.setTopLineColor(0xffE6EAF0);
                                    picker.setCancelable(false);
                                    picker.setCanceledOnTouchOutside(false);//是否点击空白处取消
                                    picker.setCycleDisable(true);//不能循环滚动

                                    picker.setColumnWeight(0.25f, 0.375f, 0.375f);
                                    picker.setSelectedItem(provinces, citys, countys);
                                    picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

                                        @Override
                                        public void onAddressPicked(Province province, City city, County county) {
                                            provinces = province.getAreaName();
                                            //如果是北京市， 天津市，上海市，重庆市
                                            if (provinces.equals("北京市") ||provinces.equals("天津市") ||provinces.equals("上海市") ||provinces.equals("重庆市") ||provinces.equals("香港特别行政区") ||provinces.equals("澳门特别行政区")){
                                                // For these municipalities and special
                                                // administrative regions, the province name itself
                                                // is used as the city sent to the server.
                                                citys = provinces;
                                            } else {
                                                citys = city.getAreaName();
                                            }
                                            payVip();

                                        }
                                    });
                                    picker.show();
                                    tDialog.dismiss();
                                    break;
                                }

                                // Pays for the current citys without changing it.
                                case R.id.tv_sure: {
                                    //开通或续费
                                    payVip();
                                    tDialog.dismiss();
                                    break;
                                }


                            }
                        }
                    })
                    .create()
                    .show();


        });

    }

    /**
     * Sends the chosen level, city and points flag to the server. On success it fills a PayReq
     * from the returned payment fields and hands it to the WeChat app.
     */
    final void payVip() {
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("grade_id", grade_id);
        map.put("city", citys);
        // use_point follows box2 at the moment of payment, matching the price the button currently
        // shows.
        if (box2.isChecked()) {
            map.put("use_point", "1");
        } else {
            map.put("use_point", "0");
        }
        usePresenter.buyVip(Util.body(map), response -> {
            if (response.getCode() == 1) {
                PayEntity.PaymentBean payment = response.getData().getPayment();
                PayReq request = new PayReq();
                request.appId = payment.getAppid();
                request.partnerId = payment.getPartner_id();
                request.prepayId = payment.getPrepay_id();
                request.nonceStr = payment.getNoncestr();
                // PayReq.timeStamp is a String, so the numeric timestamp is concatenated with ""
                // to convert it.
                request.timeStamp = payment.getTimestamp() + "";
                // The package value is a fixed string rather than a field taken from the server
                // response.
                request.packageValue = "Sign=WXPay";
                request.sign = payment.getSign();

                // sendReq only hands the request over; the outcome arrives later through
                // handleIntent and onResp.
                api.sendReq(request);
            } else {
                ToastUtils.showShort(response.getMessage());

            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");

            } else if (e instanceof ConnectException) {//网络连接超时
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }


    /**
     * Requests from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        //支付回调
        if (baseResp.getType() == 5) {
            // Only responses of type 5 close the screen. They close it for every error code, so
            // both success and failure return to the previous screen.
            int errCode = baseResp.errCode;
            finish();


        }
    }

    /**
     * Parses assets/city.json into Province objects on each call, giving the address picker its
     * full province, city and county tree.
     */
    final ArrayList<Province> getArea() {
        ArrayList<Province> provinces = new ArrayList<>();
        provinces.addAll(JSON.parseArray(Util.getTextFromAssets(this, "city.json"), Province.class));
        return provinces;
    }

    /**
     * Reconfigures the WebView on every level change and shows the level's HTML description, with
     * images scaled to the view width.
     */
    final void setWebView(String  content) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//设置不允许缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//画面宽度自适应
        // Renders text at three times the default size.
        webSettings.setTextZoom(300);

        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setBlockNetworkImage(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows http resources inside the description to load alongside https ones. The
            // setting only exists from Lollipop (API 21), hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }
        String newContent = getNewContent(content);
        // With a null base URL, relative links in the content have nothing to resolve against, so
        // images need absolute URLs.
        webView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);

    }

    /**
     * Setting this as the client keeps link navigation inside the WebView instead of handing it to
     * a browser; both overrides just defer to the default behaviour.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent, and handleIntent routes any SDK
     * result it carries to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Parses the HTML, sets width="100%", max-width="100%" and height="auto" on every img, then
     * serializes the whole document. Example: <img src="a.png"> becomes <img src="a.png"
     * width="100%" max-width="100%" height="auto">, wrapped in the html, head and body tags Jsoup
     * adds.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("max-width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Disposables passed in are neither stored nor disposed here.
     */
    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
