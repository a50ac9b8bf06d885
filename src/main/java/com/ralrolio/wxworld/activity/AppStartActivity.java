/*
 * Start screen that waits 500 ms and then sends the user on. With no token it goes to
 * LoginActivity. With a token but no phone it goes to BindMobileActivity. With both, it goes to
 * MainActivity if GpsUtil reports GPS on; otherwise it shows a dialog that can open the system
 * location settings. onRestart repeats only the GPS step when the screen returns, so turning GPS
 * on in settings then leads on to MainActivity. Each branch that opens another screen also
 * finishes this one.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrolio.wxworld.MainActivity;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.login.BindMobileActivity;
import com.ralrolio.wxworld.login.LoginActivity;
import com.ralrolio.wxworld.utils.GpsUtil;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class AppStartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_start;
    }

    /**
     * The routing is deferred 500 ms by posting message 0 to mhandler instead of running here.
     */
    @Override
    public void initDatas() {
        mhandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

    @Override
    public void configViews() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity. Any
     * message runs the routing, because msg.what is not checked.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // The token is checked first, so a user without a token reaches LoginActivity whatever
            // the phone value is.
            if (TextUtils.isEmpty(FastData.getToken())) {
                ActivityUtils.startActivity(AppStartActivity.this, LoginActivity.class);
                finish();

            }else if (!TextUtils.isEmpty(FastData.getToken())&&TextUtils.isEmpty(FastData.getPhone())){
                ActivityUtils.startActivity(AppStartActivity.this, BindMobileActivity.class);
                finish();
            } else {
                if (GpsUtil.isOPen(AppStartActivity.this)) {
                    ActivityUtils.startActivity(AppStartActivity.this, MainActivity.class);
                    finish();
                } else {
                    // The dialog text is set on the inflated view before the dialog is built.
                    View view = View.inflate(AppStartActivity.this, R.layout.dialog_sure, null);
                    TextView tv_content = view.findViewById(R.id.tv_content);
                    tv_content.setText("经检测发现未开启GPS定位服务,请开启?");
                    // The dialog is centered and takes 70% of the screen width. It cannot be
                    // dismissed by touching outside, so the user must choose cancel or tv_sure,
                    // the two views routed to the click listener.
                    new TDialog.Builder(getSupportFragmentManager())
                            .setDialogView(view)
                            .setScreenWidthAspect(AppStartActivity.this, 0.7f)
                            .setGravity(Gravity.CENTER)
                            .setCancelableOutside(false)
                            .addOnClickListener(R.id.cancel, R.id.tv_sure)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {


                                }
                            })
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    // Cancel only closes the dialog and leaves the user on this
                                    // screen. tv_sure opens location settings with request code
                                    // 887, and the return is handled by onRestart.
                                    switch (view.getId()) {
                                        case R.id.cancel:
                                            tDialog.dismiss();
                                            break;
                                        case R.id.tv_sure:
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 887);
                                            tDialog.dismiss();
                                            break;
                                    }

                                }
                            })
                            .create()
                            .show();

                }
            }
        }
    };

    /**
     * Runs when the stopped activity comes back, for example from location settings. Token and
     * phone are not checked again; only GPS decides between MainActivity and showing the dialog
     * once more.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (GpsUtil.isOPen(AppStartActivity.this)) {
            ActivityUtils.startActivity(AppStartActivity.this, MainActivity.class);
            finish();
        } else {
            View view = View.inflate(AppStartActivity.this, R.layout.dialog_sure, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText("经检测发现未开启GPS定位服务,请开启?");
            // The same dialog as in mhandler, with the same 70% width and no dismissal by touching
            // outside.
            new TDialog.Builder(getSupportFragmentManager())
                    .setDialogView(view)
                    .setScreenWidthAspect(this, 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.cancel, R.id.tv_sure)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {


                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Cancel closes the dialog. tv_sure opens location settings again, so
                            // the next return runs this check once more.
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.tv_sure:
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 887);
                                    tDialog.dismiss();
                                    break;
                            }

                        }
                    })
                    .create()
                    .show();

        }
    }
}
