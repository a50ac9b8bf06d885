/*
 * Screen that binds a phone number to the logged-in account. The get-code button sends the number
 * for an SMS code and, on success, starts a 60-second countdown that locks the button and shows
 * the seconds left. The confirm button checks the fields in turn, sends the number, password, SMS
 * code and stored token, and on success saves the phone and opens MainActivity. Both requests go
 * through UsePresenter, and the success and error callbacks each close the progress dialog.
 */
package com.ralrolio.wxworld.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.MainActivity;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.BaseWebLinkUrlActivity;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定手机页面
 */

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.tv_yszc)
    TextView tvYsZc;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_phone)
    AppCompatEditText edPhone;
    @BindView(R.id.ed_code)
    AppCompatEditText edCode;
    @BindView(R.id.ed_pwd)
    AppCompatEditText edPwd;
    @BindView(R.id.box)
    AppCompatCheckBox box;

    private UsePresenter usePresenter;

    /**
     * Set by the timer's ticks and cleared when the timer finishes; while it is true, taps on
     * get-code are ignored.
     */
    private boolean runningDownTimer;
    /**
     * Runs for sixty seconds in one-second steps. A tick at 42,300 ms left shows 42 seconds,
     * because the integer division drops the fraction.
     */
    CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            runningDownTimer = true;
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            runningDownTimer = false;
            tvGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from writing to tvGetCode after the screen is
        // destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("绑定手机号");
        // The click handlers set up in configViews call this presenter.
        usePresenter = new UsePresenter(this);
    }

    @Override
    public void configViews() {
        // Opens the agreement in BaseWebLinkUrlActivity, passing its title and address in the
        // bundle.
        tvYhxy.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", "https://www.app-host.example/memberrules.html");
            ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
        });
        tvYsZc.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", "https://www.app-host.example/yszc.html");
            ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
        });

        tvGetCode.setOnClickListener(view -> {
            // Taps that Util.isFastClick() flags, and taps made while the countdown runs, send
            // nothing.
            if (Util.isFastClick()) return;
            if (runningDownTimer) {
                return;
            }
            String phone = edPhone.getText().toString();
            String code = edCode.getText().toString();
            String pwd = edPwd.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // Only the phone is required here, and it is sent as typed with no format check.
            showDialog("正在发送");
            Map<String, Object> body = new HashMap<>();
            body.put("mobile", phone);
            body.put("wxapp_id", "10001");
            usePresenter.sendsms(Util.body(body)
                    , bean -> {
                        // A code of 1 means the server accepted the request. Any other code shows
                        // the server's message and leaves the button free for another try.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("发送成功");
                            // start() posts its first tick to the main looper, so "正在发送" shows
                            // until that tick replaces it with the seconds left. Until then
                            // runningDownTimer is still false.
                            downTimer.start();
                            tvGetCode.setText("正在发送");
                            dismissDialog();
                        } else {
                            dismissDialog();
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }, throwable -> {
                        dismissDialog();
                        // A ConnectException has its own empty branch, so it gets no toast, and
                        // neither do errors of other types; every error is logged.
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                        } else if (throwable instanceof UnknownHostException) {
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());

                    }

            );
        });

        btnSure.setOnClickListener(view -> {
            if (Util.isFastClick()) return;
            String phone = edPhone.getText().toString();
            String code = edCode.getText().toString();
            String pwd = edPwd.getText().toString();
            // Checks run in the order phone, code, password, agreement box. The first one that
            // fails shows its toast and stops before any dialog or request.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            if (!box.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意用户协议和隐私政策");
                return;
            }
            showDialog("绑定中");
            Map<String, Object> body = new HashMap<>();
            body.put("mobile", phone);
            body.put("password", pwd);
            body.put("smscode", code);
            body.put("wxapp_id", "10001");
            body.put("token", FastData.getToken());
            usePresenter.bindMobile(Util.body(body)
                    , bean -> {
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("绑定成功");
                            // The number is saved only after the server confirms. MainActivity
                            // then opens, and finish() removes this screen from the back stack.
                            FastData.setPhone(phone);
                            dismissDialog();
                            ActivityUtils.startActivity(this, MainActivity.class);
                            finish();
                        } else {
                            dismissDialog();
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }, throwable -> {
                        // Errors are mapped to toasts the same way as in the get-code request.
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                        } else if (throwable instanceof UnknownHostException) {
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());

                    }

            );
        });
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }
}
