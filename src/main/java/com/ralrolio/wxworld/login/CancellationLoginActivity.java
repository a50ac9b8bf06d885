/*
 * Screen for cancelling the account. The phone comes from FastData into a read-only view, and the
 * get-code button requests an SMS code for it, starting a 60-second countdown that locks the
 * button. The confirm button sends the phone and code through UsePresenter. On success the stored
 * user name and password are cleared and a sticky UnloginEvent is posted for whoever handles
 * logging out.
 */
package com.ralrolio.wxworld.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.UnloginEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 注销
 */
public class CancellationLoginActivity extends BaseActivity {
    /**
     * Account cancellation screen. The stored phone number is shown, not typed in.
     */
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.ed_code)
    AppCompatEditText edCode;
    /**
     * A read-only text view, filled in initDatas from the stored phone.
     */
    @BindView(R.id.ed_phone)
    AppCompatTextView edPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private UsePresenter usePresenter;
    /**
     * True from the first countdown tick until the countdown finishes; taps on get-code return
     * early meanwhile.
     */
    private boolean runningDownTimer;
    /**
     * Runs for sixty seconds in one-second steps, and each tick shows the whole seconds left: at
     * 15,800 ms it shows 15.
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
        // Stops the countdown so that no tick updates tvGetCode once the activity is destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_login;
    }


    @Override
    public void initDatas() {
        barLayout.setTitle("注销账户");
        usePresenter = new UsePresenter(this);
        // If the stored phone is empty, both the submit and send-code actions stop at the phone
        // check.
        edPhone.setText(FastData.getPhone());
    }

    @Override
    public void configViews() {
        btnSure.setOnClickListener(view -> {
            // The phone is read back from the text view, so it is whatever initDatas put there.
            String phone = edPhone.getText().toString();
            String code = edCode.getText().toString();

            // Checks run phone first, then code. The first empty field shows its toast and no
            // request is made.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            Map<String, Object> body = new HashMap<>();
            body.put("mobile", phone);
            body.put("smscode", code);
            body.put("wxapp_id", "10001");
            usePresenter.cancelUser(Util.body(body)
                    , bean -> {
                        // Code 1 is success. Clearing the stored credentials and posting the
                        // sticky event hands logout to the event's subscribers, and a subscriber
                        // that registers later still gets the event.
                        if (bean.getCode() == 1) {
                            //注销成功
                            FastData.setUserName("");
                            FastData.setPawsswrod("");
                            EventBus.getDefault().postSticky(new UnloginEvent());
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            dismissDialog();
                        }
                    }, throwable -> {
                        dismissDialog();
                        // A ConnectException falls into its own empty branch and gets no toast;
                        // every error is logged.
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
        tvGetCode.setOnClickListener(view -> {
            // While the countdown runs, taps on this button do nothing.
            if (runningDownTimer) {
                return;
            }
            String phone = edPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // The dialog stays up until one of the two callbacks closes it.
            showDialog("发送验证码中...");
            Map<String, Object> body = new HashMap<>();
            body.put("mobile", phone);
            body.put("wxapp_id", "10001");
            usePresenter.sendsms(Util.body(body)
                    , bean -> {
                        // On code 1 the countdown starts. Its first tick is posted to the main
                        // looper, so "正在发送" shows briefly before the seconds count replaces it.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("发送成功");
                            downTimer.start();
                            tvGetCode.setText("正在发送");
                            dismissDialog();
                        } else {
                            // Any other code shows the server's message and leaves the button
                            // available for another try.
                            ToastUtils.showShort(bean.getMessage());
                            dismissDialog();
                        }
                    }, throwable -> {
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
