/*
 * Runs a password-reset screen: the user requests an SMS code for a phone number, then submits the
 * phone, the code and a new password. Both requests go through UsePresenter with a map body built
 * by Util.body. Each request has a success callback, where response code 1 means success, and an
 * error callback that turns some network exceptions into toasts. A 60-second CountDownTimer limits
 * code requests through the shared runningDownTimer flag and rewrites the get-code label.
 * onDestroy cancels that timer.
 */
package com.ralrolio.wxworld.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Each bound view field is assigned by ForgetPwdActivity_ViewBinding from the layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.base_title_layout)
    com.ralrolio.wxworld.views.CrosheTabBarLayout base_title_layout;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_phone)
    androidx.appcompat.widget.AppCompatEditText edPhone;
    @BindView(R.id.ed_pwd)
    androidx.appcompat.widget.AppCompatEditText edPwd;
    @BindView(R.id.ed_code)
    androidx.appcompat.widget.AppCompatEditText edCode;
    @BindView(R.id.btn_sure)
    androidx.appcompat.widget.AppCompatButton btnSure;

    /**
     * Created in initDatas; both click handlers call it, so they rely on initDatas having run
     * first.
     */
    private UsePresenter usePresenter;

    @Override
    public void initDatas() {
        base_title_layout.setTitle("忘记密码");
        usePresenter = new UsePresenter(this);
    }

    @Override
    public void configViews() {
        // Checks run in order: phone, then code, then password. The first empty field shows its
        // prompt and stops the submit. The waiting dialog opens only when all three are present,
        // and findPwd's callbacks dismiss it.
        btnSure.setOnClickListener(v -> {
            String code = edCode.getText().toString();
            String phone = edPhone.getText().toString();
            String pwd = edPwd.getText().toString();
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
            showDialog();
            findPwd(phone, code, pwd);
        });
        tvGetCode.setOnClickListener(v -> {
            // Taps are ignored while the countdown is running.
            if (runningDownTimer) return;
            String phone = edPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // Only the phone number is needed to request a code; the same wxapp_id value is sent
            // again in findPwd.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("wxapp_id", "10001");
            showDialog("正在发送...");
            usePresenter.sendsms(Util.body(map), response -> {
                if (response.getCode() == 1) {
                    ToastUtils.showShort("发送成功");
                    // The label set just after this is replaced by the countdown text on the
                    // timer's ticks.
                    downTimer.start();
                    tvGetCode.setText("正在发送");
                    dismissDialog();
                } else {
                    ToastUtils.showShort(response.getMessage());
                    dismissDialog();
                }
            }, e -> {
                // 隐藏等待框
                dismissDialog();
                //异常处理，Toast友好提示
                if (e instanceof SocketTimeoutException) {//请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {//网络连接超时，不提示
                } else if (e instanceof UnknownHostException) {//找不到主机域名
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                // Every error is logged, whatever its type. A ConnectException shows no toast, and
                // exception types other than the three checked get no toast either.
                Log.i("TAG", "ssss" + e.getMessage());
            });
        });
    }

    /**
     * Closes the activity only when the response code is 1. Otherwise it shows the server's
     * message and leaves the screen open for another try.
     */
    private void findPwd(String phone, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("smscode", code);
        map.put("wxapp_id", "10001");
        usePresenter.forgetpassword(Util.body(map), response -> {
            if (response.getCode() == 1) {
                ToastUtils.showShort("设置成功");
                dismissDialog();
                finish();
            } else {
                dismissDialog();
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            // 隐藏等待框
            dismissDialog();
            //异常处理，Toast友好提示
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {//网络连接超时，不提示
            } else if (e instanceof UnknownHostException) {//找不到主机域名
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            // Same error handling as the code request: the dialog is dismissed first, then a toast
            // depends on the exception type.
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }


    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }


    /**
     * Set to true on each tick and back to false in onFinish, so it stays true for the whole
     * countdown.
     */
    private boolean runningDownTimer;
    /**
     * 60000 ms in total with a tick every 1000 ms. The label shows whole seconds left; for
     * example, 42300 ms left gives 42300 / 1000 = 42.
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
        // Cancelling stops later ticks from writing to this activity's views after it is
        // destroyed.
        downTimer.cancel();
        super.onDestroy();
    }


    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
