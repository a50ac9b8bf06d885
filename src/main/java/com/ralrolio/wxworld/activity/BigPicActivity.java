/*
 * Fetches the user's poster image URL from the server, shows it, and lets it be shared. initDatas
 * creates the presenter and the share dialog, then calls getPoster. On success, getPoster stores
 * the URL in qrcode and loads it into the ImageView with Glide. The title bar's share button reads
 * that same field: while it is still empty, a tap retries the fetch instead of opening the dialog.
 */
package com.ralrolio.wxworld.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.ShareDialogFragment;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BigPicActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    private ShareDialogFragment shareDialogFragment;
    private UsePresenter usePresenter;
    private String qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的海报");
        usePresenter=new UsePresenter(this);
        // The dialog is created once and reused for every share tap.
        if (shareDialogFragment == null) {
            shareDialogFragment = ShareDialogFragment.newInstance();
        }
        getPoster();
        barLayout.findViewById(R.id.iv_share).setOnClickListener(view -> {
            if(TextUtils.isEmpty(qrcode)){
                getPoster();
            }else {
                shareDialogFragment.setData(qrcode);
                // Skips show while the fragment is already attached, so rapid taps do not add it
                // twice.
                if (!shareDialogFragment.isAdded()) {
                    shareDialogFragment.show(getSupportFragmentManager(), "share");
                }
            }
        });

    }

    private void getPoster() {
        Map<String,String> map=new HashMap<>();
        // The request always carries the fixed wxapp_id and the stored login token.
        map.put("wxapp_id","10001");
        map.put("token", FastData.getToken());
        usePresenter.poster(Util.body(map), response->{
            // Only code 1 is treated as success. Any other code shows the server message and
            // leaves qrcode unchanged, so the next share tap fetches again.
            if(response.getCode()==1){
                qrcode=response.getData().getQrcode();
                RequestOptions requestOptions=RequestOptions.bitmapTransform(new RoundedCorners(15));
                Glide.with(mContext).load(qrcode).into(ivPic);
            }else {
                ToastUtils.showShort(response.getMessage());
            }

        },(throwable)->{
            // Timeouts and unknown hosts get a toast, a refused connection shows nothing, and
            // every error is logged.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
