/*
 * Runs the login screen: it takes a phone number and password or starts a WeChat OpenSDK
 * authorization, sends the credentials or code through UsePresenter, and on success stores the
 * token in FastData before opening MainActivity or BindMobileActivity. initDatas creates the
 * presenter and the WeChat API object, and the click handlers from configViews and the WxAuth
 * subscriber rely on both being set. Startup is gated on a consent flag: until FastData records
 * agreement, a dialog with clickable policy links is shown, and only agreement posts the sticky
 * InitSDKEvent. onResume refills both input fields from FastData each time the screen comes back.
 */
package com.ralrolio.wxworld.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.MainActivity;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.BaseWebLinkUrlActivity;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.LoginEntity;
import com.ralrolio.wxworld.event.InitSDKEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class LoginActivity extends BaseActivity {

    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    @BindView(R.id.ed_phone)
    AppCompatEditText edPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ed_pwd)
    AppCompatEditText edPwd;
    @BindView(R.id.iv_show)
    AppCompatCheckBox ivShow;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.line_register)
    LinearLayoutCompat lineRegister;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.tv_regiter)
    TextView tvRegsiter;
    @BindView(R.id.tv_yhxy)
    TextView tvYhXy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    /**
     * Created in initDatas. It performs both the password login and the WeChat code exchange, each
     * with a success callback and an error callback.
     */
    private UsePresenter usePresenter;
    /**
     * WeChat OpenSDK handle, created and registered in initDatas. The WeChat button sends its
     * authorization request through it.
     */
    private IWXAPI api;
    private RxPermissions rxPermissions;

    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initDatas() {

        barLayout.setTitle("登录");
        usePresenter = new UsePresenter(this);
        // The app is registered with the same id it was created with, before the WeChat button can
        // send any request.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
        api.registerApp("WX_APP_ID");
        rxPermissions = new RxPermissions(this);
        // If consent was recorded earlier, the sticky InitSDKEvent is posted at once; because it
        // is sticky, subscribers that register after this post still receive it. Otherwise the
        // consent dialog decides whether the event is posted or the screen closes.
        if (FastData.getAgree()) {
            EventBus.getDefault().postSticky(new InitSDKEvent());
        } else {
            ShowPriviteDialog();
        }
    }

    @Override
    public void configViews() {
        ivShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    edPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        tvForgetPwd.setOnClickListener(view -> {
            ActivityUtils.startActivity(this, ForgetPwdActivity.class);
        });

        lineRegister.setOnClickListener(view -> {
            ActivityUtils.startActivity(this, RegisterActivity.class);
        });

        tvYhXy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", "https://www.app.example/memberrules.html");
            ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
        });
        tvYszc.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", "https://www.app.example/yszc.html");
            ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
        });

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the phone field has text. This includes
                // text set by onResume and text cleared by the icon itself.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        btnLogin.setOnClickListener(view -> {
            // The tap is ignored when Util.isFastClick() reports it as a repeat, which keeps rapid
            // taps from sending duplicate login requests.
            if (Util.isFastClick()) {
                return;
            }
            String numPhone = edPhone.getText().toString();
            String paswrod = edPwd.getText().toString();
            // The phone is checked before the password, so when both are empty only the phone
            // prompt appears. There is no format check: any non-empty text is sent.
            if (TextUtils.isEmpty(numPhone)) {
                ToastUtils.showShort("请输入您的手机号");
                return;
            }
            if (TextUtils.isEmpty(paswrod)) {
                ToastUtils.showShort("请输入您的密码");
                return;
            }
            login(numPhone, paswrod);
        });
        ivClear.setOnClickListener(view -> {
            // Clearing the text triggers afterTextChanged, which hides this icon.
            edPhone.setText("");
        });

        tvSmsLogin.setOnClickListener(v -> {
            if (Util.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(this, VerificationCodeLoginActivity.class);
        });
        ivWxLogin.setOnClickListener(v -> {
            // Without a usable WeChat install, no request is sent and only a toast is shown.
            if (!Util.isWxAppInstalledAndSupported(this)) {
                ToastUtils.showShort("请优先安装微信");
                return;
            }
            // The result does not come back here. WxAuth handles the follow-up: it takes a String
            // event and sends it to the server as the code.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            api.sendReq(req);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so values saved in FastData replace whatever
        // was typed. After a successful password login, the name is the phone number that was
        // entered and the password is empty.
        edPhone.setText(FastData.getUserName());
        edPwd.setText(FastData.getPawsswrod());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * @param event 微信登录
     */
    @Subscribe
    public void WxAuth(String event) {
        // The strings "-2" and "-4" are treated as carrying no code, and the loading dialog is
        // only dismissed. Any other string is treated as the authorization code.
        if (!(event.equals("-2") || event.equals("-4"))) {
            showDialog("登录中...");

            // The body holds a fixed wxapp_id, the code and the registration id from FastData.
            // Util.body turns the map into the request body.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("wxapp_id", "10001");
            map.put("code", event);
            map.put("registrationid", FastData.getRegistrationid());
            usePresenter.wxlogin(Util.body(map), response -> {

                // Code 1 means success. A user without a mobile number keeps the token but is sent
                // to BindMobileActivity; otherwise the phone number is saved too and MainActivity
                // opens. Both branches finish this screen.
                if (response.getCode() == 1) {
                    LoginEntity loginEntity = response.getData();
                    dismissDialog();
                    if (TextUtils.isEmpty(loginEntity.getUser().getMobile())) {
                        FastData.setToken(loginEntity.getToken());//保存token
                        ActivityUtils.startActivity(this, BindMobileActivity.class);
                        finish();
                    } else {
                        ToastUtils.showShort("登录成功");
                        FastData.setToken(loginEntity.getToken());//保存token
                        FastData.setPhone(loginEntity.getUser().getMobile());//保存手机号
                        ActivityUtils.startActivity(this, MainActivity.class);
                        finish();
                    }

                } else {
                    dismissDialog();
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                // Only a timeout gets a toast. Every failure closes the loading dialog and logs
                // the message, with String.valueOf guarding against a null message.
                if (throwable instanceof SocketTimeoutException) {//判断超时异常
                    ToastUtils.showShort("当前网络状况不佳!");
                }
                dismissDialog();
                Log.i("TAG", String.valueOf(throwable.getMessage()));
            });
        } else {
            dismissDialog();
        }
    }


    /**
     * Sends the mobile number and password with the same fixed wxapp_id and registration id as the
     * WeChat path. No loading dialog is shown here, so the callbacks have none to dismiss.
     */
    private void login(String numPhone, String paswrod) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", numPhone);
        params.put("password", paswrod);
        params.put("wxapp_id", "10001");
        params.put("registrationid", FastData.getRegistrationid());
        usePresenter.nickNameLogin(Util.body(params), response -> {
            // On code 1 the success toast shows in both branches. An account without a mobile
            // number opens BindMobileActivity while this screen stays open. An account with one
            // saves the token, the phone number and the typed number as user name, clears the
            // stored password, then opens MainActivity and finishes.
            if (response.getCode() == 1) {
                ToastUtils.showShort("登录成功");
                LoginEntity loginEntity = response.getData();
                if (TextUtils.isEmpty(loginEntity.getUser().getMobile())) {
                    FastData.setToken(loginEntity.getToken());//保存token
                    ActivityUtils.startActivity(this, BindMobileActivity.class);
                } else {
                    FastData.setToken(loginEntity.getToken());//保存token
                    FastData.setPhone(loginEntity.getUser().getMobile());//保存手机号
                    FastData.setUserName(numPhone);
                    FastData.setPawsswrod("");
                    ActivityUtils.startActivity(this, MainActivity.class);
                    finish();
                }

            } else {
                ToastUtils.showShort(response.getMessage());
            }

        }, throwable -> {
            // Only SocketTimeoutException and UnknownHostException produce a toast. Other errors,
            // ConnectException included, are only logged.
            if (throwable instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("网络请求超时");
            } else if (!(throwable instanceof ConnectException) && throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    /**
     * Builds the consent text with two clickable policy titles and shows it in a centered dialog
     * that tapping outside does not dismiss. Its two buttons either close the screen or record
     * agreement.
     */
    private void ShowPriviteDialog() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("感谢您选择微观地图APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款,特向您说明如下:\n" +
                "1.为向您提供使用相关的基本功能,我们会收集,使用必要的信息;\n" +
                " 2.基于您的明示授权,我们可能会获取您的位置（为您提供路线规划、查看自己所在位置等相关的功能）、拨打电话（为您提供快速联系相关的客服）,您有权拒绝获取取消授权；\n" +
                " 3.我们会采取较为先进的安全措施保护您的信息安全;\n" +
                "4.未经你您同意,我们不会从第三方处获取、共享或向其提供您的信息;\n" +
                "5.您可以查询、更正您的个人信息,我们也提供账户注销的渠道。");

        // The first 《 opens 《隐私政策》, and a span length of 6 covers both brackets and the four
        // characters between them (index i up to i+6, exclusive). The text must keep exactly these
        // titles in this order, or the links land on the wrong words.
        int spanOne = spannable.toString().indexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "https://www.app.example/yszc.html");
                ActivityUtils.startActivity(bundle, LoginActivity.this, BaseWebLinkUrlActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing but removes the underline.
                ds.setUnderlineText(false);
            }
        }, spanOne, spanOne + 6, 0);

        // lastIndexOf finds the second title, 《用户协议》, which is also six characters long.
        int spanTwo = spannable.toString().lastIndexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://www.app.example/memberrules.html");
                ActivityUtils.startActivity(bundle, LoginActivity.this, BaseWebLinkUrlActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Unlike the first link, this one is drawn in text_333333 instead of the default
                // link color.
                ds.setColor(getResources().getColor(R.color.text_333333));
                ds.setUnderlineText(false);
            }
        }, spanTwo, spanTwo + 6, 0);
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_private_view)
                .setScreenWidthAspect(this, 0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_un_agree, R.id.tv_agree)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvContent = viewHolder.getView(R.id.tv_text);
                        // LinkMovementMethod routes taps to the ClickableSpans; without it the
                        // titles would not respond.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setText(spannable, TextView.BufferType.SPANNABLE);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // Declining closes the login screen without saving consent, so the
                            // dialog appears again the next time initDatas runs.
                            case R.id.tv_un_agree:
                                finish();
                                tDialog.dismiss();
                                break;
                            // Agreeing stores the flag so later starts skip the dialog, then posts
                            // the same sticky InitSDKEvent that initDatas posts.
                            case R.id.tv_agree:
                                FastData.setAgree(true);
                                EventBus.getDefault().postSticky(new InitSDKEvent());
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }
}
