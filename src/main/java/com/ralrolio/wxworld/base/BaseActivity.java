/*
 * Common activity base. onCreate runs in a fixed order: set the layout from getLayoutId, bind
 * ButterKnife views, register on EventBus, then initDatas and configViews, so subclasses can use
 * views and receive events in both. It also owns one reusable progress dialog and sends the user
 * to login on an UnloginEvent.
 */
package com.ralrolio.wxworld.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrolio.dic.base.BasePresenterView;
import com.ralrolio.wxworld.entity.UnloginEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.login.LoginActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BasePresenterView {

    protected Context mContext;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initDatas();

    public abstract void configViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        // Registration comes before initDatas, so a stored sticky UnloginEvent reaches the screen
        // during creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDatas();
        configViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnloginEvent(UnloginEvent event) {
        // Only the handler that actually removes the stored sticky event goes on. Of several open
        // activities, just the first clears the token and opens login, and an event not stored as
        // sticky is ignored.
        if (!EventBus.getDefault().removeStickyEvent(event)) {
            return;
        }
        FastData.setToken("");
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags replace the whole task with the login screen; finish also closes this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    /**
     * One dialog per activity is created lazily and reused with only its message changing, and it
     * is not shown once the activity is finishing.
     */
    public void showDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity's window is destroyed.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
