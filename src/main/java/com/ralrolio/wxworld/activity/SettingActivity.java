/*
 * Runs the settings screen: it shows the installed version name, stores the switch state through
 * FastData, and turns each row tap into one of three actions: opening another screen, opening a
 * web page with a title and url in the Bundle, or running a version check. The check runs on a new
 * thread and fetches a JSON version file, parses it into VersionEntity and compares its version
 * code with the installed one. It starts an XUpdate prompt when the server's code is higher and
 * shows a short toast otherwise. initDatas fills the views and configViews wires the listeners,
 * and both use bound view fields that are null until binding has run.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.peng.pswitch.PSwitchView;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.entity.VersionEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.login.CancellationLoginActivity;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public class SettingActivity extends BaseActivity {
   @BindView(R.id.line_person) LinearLayoutCompat linePerson;
   @BindView(R.id.line_ysxy) LinearLayoutCompat lineYsxy;
   @BindView(R.id.line_yhxy) LinearLayoutCompat lineYhxy;
   @BindView(R.id.line_zx) LinearLayoutCompat lineZx;
   @BindView(R.id.line_sfxxgxqd) LinearLayoutCompat lineSfXxgxqd;
   @BindView(R.id.line_check_version) LinearLayoutCompat lineCheckVersion;
   @BindView(R.id.tv_verson_name) TextView tvVersionName;
   @BindView(R.id.base_title_layout) CrosheTabBarLayout crosheTabBarLayout;
   @BindView(R.id.view_switch1) PSwitchView pSwitchView;
    @Override
   public int getLayoutId() {
        return R.layout.activity_setting;
    }

   @Override
   public void initDatas() {
       crosheTabBarLayout.setTitle("设置");
       // Concatenating with an empty string turns the version name into a String for setText, and
       // a null name would be shown as the text null.
       tvVersionName.setText(""+ UpdateUtils.getVersionName(this));
    }

    @Override
   public void configViews() {
       pSwitchView.setOnSwitchCheckListener(new PSwitchView.SwitchCheckListener() {
           @Override
           public void onCheckedChanged(boolean isChecked) {
                // Every change is written at once, so the stored mode follows the switch with no
                // separate save step.
                FastData.setAppMode(isChecked);
           }
       });
       linePerson.setOnClickListener(view -> {
           // A second tap within Util's fast-click window is dropped, so the page opens once.
           if (Util.isFastClick()) return;
           ActivityUtils.startActivity(this, PersonalDateActivity.class);
       });
       lineCheckVersion.setOnClickListener(view -> {
           checkVersion();
       });
       lineZx.setOnClickListener(view -> {
           ActivityUtils.startActivity(this, CancellationLoginActivity.class);
       });

       lineSfXxgxqd.setOnClickListener(view -> {
           ActivityUtils.startActivity(this, TripartiteSdkActivity.class);
       });
       lineYhxy.setOnClickListener(view -> {
           // BaseWebLinkUrlActivity receives the page title and address under the keys title and
           // url, and the two agreement rows differ only in these two values.
           Bundle bundle=new Bundle();
           bundle.putString("title","用户协议");
           bundle.putString("url","https://www.sample-host.example/memberrules.html");
           ActivityUtils.startActivity(bundle,this,BaseWebLinkUrlActivity.class);
       });

       lineYsxy.setOnClickListener(view -> {
           Bundle bundle=new Bundle();
           bundle.putString("title","隐私政策");
           bundle.putString("url","https://www.sample-host.example/yszc.html");
           ActivityUtils.startActivity(bundle,this,BaseWebLinkUrlActivity.class);
       });
   }



    private void checkVersion() {
       // The address is built from BaseConfig.VERSION_URL through Apis.url, and the same address
       // is later passed to XUpdate as its updateUrl, so XUpdate is pointed at the same file this
       // check read.
       String versionurl= com.ralrolio.wxworld.http.Apis.url(BaseConfig.VERSION_URL);
       OkHttpClient okHttpClient=new OkHttpClient();
        Request request=new Request.Builder()
                .url(versionurl)
                .build();
        Call call=okHttpClient.newCall(request);
        // call.execute blocks until the response arrives, so the request runs in this Runnable on
        // its own thread, because Android rejects network access on the UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String data=call.execute().body().string();
                    Gson gson=new Gson();
                    VersionEntity versionEntity = gson.fromJson(data, VersionEntity.class);
                    // For example, an installed code of 12 against a server code of 13 opens the
                    // update prompt, while 13 against 13, or a lower server code, falls through to
                    // the up-to-date toast.
                    if(UpdateUtils.getVersionCode(SettingActivity.this)<versionEntity.getVersionCode())
                    {
                        //更新应用
                        XUpdate.newBuild(SettingActivity.this)
                                .updateUrl(versionurl)
                                .promptWidthRatio(0.85f)
                                .promptTopResId(R.mipmap.icon_update_bg)
                                .supportBackgroundUpdate(true)
                                .promptThemeColor(getResources().getColor(R.color.text_16BBAD)) //按钮背景颜色
                                .promptButtonTextColor(getResources().getColor(R.color.text_white))//按钮文字颜色

                                .update();
                    }else {
                        ToastUtils.showShort("当前已是最新版本");

                    }
                } catch (IOException | RuntimeException e) {
                    // A failed request or a body that is not the version file (an error page, an
                    // empty or malformed body) is printed, and the user gets no message.
                    e.printStackTrace();
                }
            }
        };
        // A new client and a new thread are made on every tap, so repeated taps send repeated
        // requests that share nothing.
        Thread thread = new Thread(runnable);
        thread.start();



    }

    /**
     * Nothing is collected here, since the version check uses a plain thread and no Disposable.
     */
    @Override
   public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
   public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
