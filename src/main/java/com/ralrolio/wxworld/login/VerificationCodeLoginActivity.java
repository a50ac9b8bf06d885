/*
 * SMS-code login screen that also offers WeChat authorization and links to registration, password
 * recovery and two policy pages. The code button requests an SMS code and starts a 60-second
 * countdown. The login button sends the phone, the code and the stored registrationid to
 * usePresenter.smslogin. After a successful login the token is stored, and the screen opens
 * BindMobileActivity when the returned user has no mobile, or MainActivity otherwise. A WeChat tap
 * sends an authorization request through the open SDK. The resulting code arrives as a String in
 * WxAuth, which applies the same token and routing rules through wxlogin.
 */
package com.ralrolio.wxworld.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.MainActivity;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.BaseWebLinkUrlActivity;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.LoginEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class VerificationCodeLoginActivity extends BaseActivity {

  @BindView(R.id.base_title_layout)
  CrosheTabBarLayout baseTitle;
  @BindView(R.id.tv_regiter)
  TextView tvRegiter;
  @BindView(R.id.tv_sms_login)
  TextView tvSmsLogin;
  @BindView(R.id.iv_wx_login)
  ImageView ivWxLogin;
  @BindView(R.id.tv_yhxy)
  TextView tvYhxy;
  @BindView(R.id.tv_yszc)
  TextView tvYszc;
  @BindView(R.id.tv_forget_pwd)
  TextView tvForgetPwd;
  @BindView(R.id.tv_get_code)
  TextView tvGetCode;
  @BindView(R.id.ed_phone)
  AppCompatEditText edPhone;
  @BindView(R.id.ed_code)
  AppCompatEditText edCode;
  @BindView(R.id.btn_login)
  AppCompatButton btnLogin;
  /**
   * Assigned in initDatas; the login, code and WeChat callbacks all depend on it.
   */
  private UsePresenter usePresenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_verification_code_login;
  }

  @Override
  public void initDatas() {
    baseTitle.setTitle("验证码登录");
    usePresenter = new UsePresenter(this);
    // The API object is created and registered with APP_ID in initDatas, and the WeChat click
    // handler later calls sendReq on it.
    api = WXAPIFactory.createWXAPI(this, APP_ID, false);
    api.registerApp(APP_ID);
  }

  private static final String APP_ID = "YOUR_WECHAT_APP_ID";
  private IWXAPI api;


  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refills the phone field from FastData each time the screen comes back to the foreground,
    // overwriting whatever was typed before leaving.
    edPhone.setText(FastData.getUserName());
  }

  @Override
  public void configViews() {
    tvSmsLogin.setOnClickListener(v -> {
      // Only closes this screen, so the activity beneath it in the back stack is shown again.
      finish();
    });
    tvYhxy.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putString("title", "用户协议");
      bundle.putString("url", "https://www.app-site.example/memberrules.html");
      ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
    });
    tvYszc.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putString("title", "隐私政策");
      bundle.putString("url", "https://www.app-site.example/yszc.html");
      ActivityUtils.startActivity(bundle, this, BaseWebLinkUrlActivity.class);
    });
    // 微信登录
    ivWxLogin.setOnClickListener(v -> {
      // Returns before sendReq when the check fails, so no authorization request is sent.
      if (!Util.isWxAppInstalledAndSupported(this)) {
        ToastUtils.showShort("请优先安装微信");
        return;
      }
      final SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "wechat_sdk_微信登录";
      api.sendReq(req);
    });

    // 注册
    tvRegiter.setOnClickListener(v -> {
      ActivityUtils.startActivity(this, RegisterActivity.class);
    });

    // 忘记密码
    tvForgetPwd.setOnClickListener(v -> {
      ActivityUtils.startActivity(this, ForgetPwdActivity.class);
    });
    btnLogin.setOnClickListener(v -> {
      String phone = edPhone.getText().toString();
      String code = edCode.getText().toString();
      // The phone is checked before the code. The first empty field shows its toast and stops the
      // tap.
      if (TextUtils.isEmpty(phone)) {
        ToastUtils.showShort("请输入您的手机号");
        return;
      }
      if (TextUtils.isEmpty(code)) {
        ToastUtils.showShort("请输入您的验证码");
        return;
      }
      showDialog("登录中...");
      Map<String, String> map = new HashMap<>();
      map.put("mobile", phone);
      map.put("smscode", code);
      map.put("wxapp_id", "10001");
      // The registrationid is sent exactly as FastData returns it.
      map.put("registrationid", FastData.getRegistrationid());
      usePresenter.smslogin(Util.body(map), response -> {
        if (response.getCode() == 1) {
          ToastUtils.showShort("登录成功");
          LoginEntity entity = response.getData();
          // An empty mobile on the returned user saves only the token and routes to
          // BindMobileActivity. Otherwise the phone is saved too and MainActivity opens. This
          // screen finishes in both cases.
          if (TextUtils.isEmpty(entity.getUser().getMobile())) {
            FastData.setToken(entity.getToken());
            ActivityUtils.startActivity(this, BindMobileActivity.class);
          } else {
            FastData.setToken(entity.getToken());
            FastData.setPhone(entity.getUser().getMobile());
            ActivityUtils.startActivity(this, MainActivity.class);

          }
          dismissDialog();
          finish();
        } else {
          // On a non-1 code the dialog closes first, then the server message is shown, and the
          // screen stays open.
          dismissDialog();
          ToastUtils.showShort(response.getMessage());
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
    tvGetCode.setOnClickListener(v -> {
      // Ignores taps while the countdown runs, the same guard as on the register screen.
      if (runningDownTimer)
        return;
      String phone = edPhone.getText().toString();
      if (TextUtils.isEmpty(phone)) {
        ToastUtils.showShort("请输入手机号");
        return;
      }
      showDialog("发送中...");
      Map<String, String> map = new HashMap<>();
      map.put("mobile", phone);
      map.put("wxapp_id", "10001");
      usePresenter.sendsms(Util.body(map), response -> {
        if (response.getCode() == 1) {
          ToastUtils.showShort("发送成功");
          downTimer.start();
          tvGetCode.setText("正在发送");
        } else {

          ToastUtils.showShort(response.getMessage());
        }
        // A single dismiss after the if/else covers both the success and failure branches.
        dismissDialog();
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

  @Override
  public @NotNull AppCompatActivity getCurrentActivity() {
    return this;
  }

  @Override
  public void addDisposable(@NotNull Disposable disposable) {

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  private boolean runningDownTimer;

  /**
   * 60 000 ms in steps of 1 000 ms. millisUntilFinished / 1000 truncates, so 59 980 ms remaining
   * shows as 59.
   */
  CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // The flag turns true on each tick, and tvGetCode taps return early while it holds.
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
    // Stops the timer so its callbacks do not update tvGetCode after the activity is destroyed.
    downTimer.cancel();
    super.onDestroy();
  }

  // 接收微信的数据
  @Subscribe
  public void WxAuth(String code) {
    // For the code strings "-2" and "-4" no request is made; only the dialog is closed.
    if (code.equals("-2") || code.equals("-4")) {
      dismissDialog();
      return;
    }
    // A TreeMap keeps its keys sorted, so the map reaches Util.body with "code" ahead of
    // "wxapp_id".
    TreeMap<String, String> map = new TreeMap<>();
    map.put("wxapp_id", "10001");
    map.put("code", code);
    usePresenter.wxlogin(Util.body(map), response -> {
      if (response.getCode() == 1) {
        LoginEntity entity = response.getData();
        // Without a mobile, the token is saved and BindMobileActivity opens while this screen
        // stays open. With a mobile, the token and phone are saved, MainActivity opens and this
        // screen finishes.
        if (TextUtils.isEmpty(entity.getUser().getMobile())) {
          FastData.setToken(entity.getToken());
          ActivityUtils.startActivity(this, BindMobileActivity.class);
        } else {
          ToastUtils.showShort("登录成功");
          FastData.setToken(entity.getToken());
          FastData.setPhone(entity.getUser().getMobile());
          ActivityUtils.startActivity(this, MainActivity.class);
          finish();
        }
      } else {
        dismissDialog();
        ToastUtils.showShort(response.getMessage());
      }
    }, e -> {

      // Only timeouts get a toast here; the dialog is closed for every error.
      if (e instanceof SocketTimeoutException) {
        ToastUtils.showShort("当前网络状况不佳!");
      }
      dismissDialog();
      Log.i("TAG", String.valueOf(e.getMessage()));
    });
  }
}
