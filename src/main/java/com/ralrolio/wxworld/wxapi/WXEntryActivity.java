/*
 * Creates the WeChat API object in initDatas and passes the launching intent to it in configViews,
 * so configViews depends on initDatas having run first. The SDK then calls onReq or onResp on this
 * activity, and both finish it. An intent the SDK cannot handle closes the screen at once.
 * onNewIntent repeats the handling when the running instance receives another intent.
 */
package com.ralrolio.wxworld.wxapi;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.WGApp;
import com.ralrolio.wxworld.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * WeChat callback screen: a sign-in answer is posted as a String event (the code, or the error
 * code such as "-2" / "-4") to LoginActivity / VerificationCodeLoginActivity, then it closes.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initDatas() {
        // The last argument turns off the SDK's signature check for this API object.
        api = WXAPIFactory.createWXAPI(this, WGApp.WXAPP_KEY, false);
    }

    @Override
    public void configViews() {
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent() to the newest intent, so later readers do not see the stale launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // A success posts the auth code; any other result posts the numeric error code as
            // text. Both are plain Strings, so a subscriber can tell a code from an error only by
            // its content.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : String.valueOf(resp.errCode);
            // A successful answer can carry a null code; then nothing is posted, but the screen
            // still closes.
            if (code != null) {
                EventBus.getDefault().post(code);
            }
        }
        finish();
    }

    /**
     * Disposables handed in are neither stored nor disposed by this screen.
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
