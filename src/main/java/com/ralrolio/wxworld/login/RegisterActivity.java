/*
 * Registration screen where the user first requests an SMS code for a phone number and then
 * submits phone, code and password to create an account. Both actions put strings in a map, pass
 * it through Util.body and hand it to UsePresenter. A success callback checks the response code,
 * and an error callback turns network exceptions into toasts. The countdown timer and the
 * runningDownTimer flag it sets keep the code button from sending again while 60 seconds run down.
 * usePresenter is only assigned in initDatas, so the click listeners depend on that having run.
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
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.BaseWebLinkUrlActivity;
import com.ralrolio.wxworld.base.BaseActivity;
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

public class RegisterActivity extends BaseActivity {

  /**
   * Created in initDatas with this activity; every network call on this screen goes through it.
   */
  private UsePresenter usePresenter;
  @BindView(R.id.btn_sure)
  AppCompatButton btnSure;
  @BindView(R.id.base_title_layout)
  CrosheTabBarLayout barLayout;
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


  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public void initDatas() {
    barLayout.setTitle("注册");
    usePresenter = new UsePresenter(this);
  }

  /**
   * True from the first countdown tick until onFinish. The code button's click handler returns
   * early while it is set.
   */
  private boolean runningDownTimer;

  @Override
  public void configViews() {
    tvGetCode.setOnClickListener(view -> {
      if (runningDownTimer)
        return;
      String phone = edPhone.getText().toString();
      if (TextUtils.isEmpty(phone)) {
        ToastUtils.showShort("请输入手机号");
        return;
      }

      showDialog("发送验证码中...");
      Map<String, String> map = new HashMap<>();
      map.put("mobile", phone);
      map.put("wxapp_id", "10001");
      // A response code of 1 counts as success; any other code shows the server's message. The
      // progress dialog is closed on both paths.
      usePresenter.sendsms(Util.body(map), response -> {
        if (response.getCode() == 1) {
          ToastUtils.showShort("发送成功");
          // The timer's first tick replaces the "正在发送" label below with the remaining seconds.
          downTimer.start();
          tvGetCode.setText("正在发送");
          dismissDialog();
        } else {
          ToastUtils.showShort(response.getMessage());
          dismissDialog();
        }
      }, e -> {
        dismissDialog();
        // Only timeouts and unknown hosts get a toast. Other errors just close the dialog and are
        // logged.
        if (e instanceof SocketTimeoutException) {
          ToastUtils.showShort("网络请求超时");
        } else if (e instanceof ConnectException) {

        } else if (e instanceof UnknownHostException) {
          ToastUtils.showShort("当前网络不可用，请稍后再试。");
        }
        Log.i("TAG", "ssss" + e.getMessage());
      });
    });
    tvYhxy.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putString("title", "用户协议");
      bundle.putString("url", "https://www.app-site.example/memberrules.html");
      ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
    });
    tvYsZc.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putString("title", "隐私政策");
      bundle.putString("url", "https://www.app-site.example/yszc.html");
      ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
    });
    btnSure.setOnClickListener(v -> {
      // When Util.isFastClick() returns true, the tap is ignored before any field is read.
      if (Util.isFastClick())
        return;
      String phone = edPhone.getText().toString();
      String code = edCode.getText().toString();
      String pwd = edPwd.getText().toString();
      // Checks run in the order phone, code, password, agreement box. The first failure shows its
      // toast and stops, so each tap shows at most one message.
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
      //请选中checkbox　
      if (!box.isChecked()) {
        ToastUtils.showShort("请优先阅读并同意用户协议和隐私政策");
        return;
      }
      showDialog("正在注册...");
      Map<String, String> map = new HashMap<>();
      map.put("mobile", phone);
      map.put("password", pwd);
      map.put("smscode", code);
      map.put("wxapp_id", "10001");
      // On code 1 the activity finishes, revealing the screen beneath it in the back stack. On
      // failure it stays open with the typed fields kept for another try.
      usePresenter.register(Util.body(map), response -> {
        if (response.getCode() == 1) {
          ToastUtils.showShort("注册成功");
          dismissDialog();
          finish();
        } else {
          ToastUtils.showShort(response.getMessage());
          dismissDialog();
        }
      }, e -> {
        dismissDialog();
        if (e instanceof SocketTimeoutException) {
          ToastUtils.showShort("网络请求超时");
        } else if (e instanceof ConnectException) {

        } else if (e instanceof UnknownHostException) {
          ToastUtils.showShort("当前网络不可用，请稍后再试。");
        }
        Log.i("TAG", "ssss" + e.getMessage());
      });
    });
  }

  /**
   * 60 000 ms in steps of 1 000 ms. millisUntilFinished / 1000 truncates, so 59 980 ms remaining
   * shows as 59.
   */
  CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Set on every tick rather than at start(), so the flag turns true only once the first tick
      // is delivered.
      runningDownTimer = true;
      tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
      // Clearing the flag lets the next tap on the code button send a request again.
      runningDownTimer = false;
      tvGetCode.setText("重新发送");
    }
  };

  @Override
  protected void onDestroy() {
    // Cancels the timer so no later tick or finish callback writes to tvGetCode after the activity
    // is destroyed.
    downTimer.cancel();
    super.onDestroy();
  }

  @Override
  public @NotNull AppCompatActivity getCurrentActivity() {
    return this;
  }

  @Override
  public void addDisposable(@NotNull Disposable disposable) {

  }
}
