/*
 * Sets up the process-wide application. On start it saves itself in a static field, subscribes to
 * EventBus, creates FastData and configures XUpdate checks. The maps, push, location and speech
 * SDKs start only when an InitSDKEvent is posted to EventBus. Code that needs any of those SDKs
 * must therefore run after that event.
 */
package com.ralrolio.wxworld;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.ralrolio.wxworld.event.InitSDKEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.xupdate.OKHttpUpdateHttpService;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WGApp extends Application {
    public static final String WXAPP_KEY = "YOUR_WX_APP_ID";
    /**
     * Page URLs are built by appending a file name to BASE_URL, e.g. BASE_URL + "/yszc.html".
     */
    public static final String YSC = BuildConfig.BASE_URL+"/yszc.html";
    public static final String YHXY = BuildConfig.BASE_URL+"/memberrules.html";
    public static final String VIPXY = BuildConfig.BASE_URL+"/vip.html";
    /**
     * Set in onCreate, so it is null before the application object is created.
     */
    public static Context instanse;

    @Override
    public void onCreate() {
        super.onCreate();
        instanse = this;
        // Registering lets InitSDKEvent below receive events; a post that happens before this line
        // reaches no subscriber here.
        EventBus.getDefault().register(this);
        FastData.getInstance();
        initUpdate();
    }
    private void initUpdate(){
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)               //不限制只在wifi下检查版本更新
                .isGet(true)                     //使用get请求检查版本
                .isAutoMode(false)               //非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))      //设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Update failures are only printed to the error stream.
                        error.printStackTrace();
                        error.getCode();
                    }
                })
                .supportSilentInstall(false)    //不支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())     //实现网络请求功能
                .init(this);
    }

    @Subscribe
    public void InitSDKEvent(InitSDKEvent event) {
        // Marks the AMap privacy notice as shown and agreed before location is initialised below.
        MapsInitializer.updatePrivacyShow(this, true,  true);
        MapsInitializer.updatePrivacyAgree(this, true);
        JPushInterface.init(this);
        // The push registration ID is read right after JPush init and stored in FastData.
        FastData.setRegistrationid(JPushInterface.getRegistrationID(this));
        GDLocationUtil.init(this);
        SpeechUtility.createUtility(instanse, "appid=YOUR_IFLYTEK_APP_ID");
    }

    public static Context getInstanse() {
        return instanse;
    }

}
