/*
 * Recruitment screen with two pages in a NoSwipeViewPager, chosen by two icon buttons that also
 * swap icons and frame backgrounds to mark the selected one. The pages are built only after
 * baseSetting answers successfully; both fragments receive the same settings data. A photo picked
 * with request code 0 has its path posted as a sticky EventBus event, so a subscriber that
 * registers later still receives it.
 */
package com.ralrolio.wxworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.fragment.CompanyMessageFragment;
import com.ralrolio.wxworld.fragment.JobsFragment;
import com.ralrolio.wxworld.pageadapter.CroshePageFragmentAdapter;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.NoSwipeViewPager;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class EnterprisesActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoSwipeViewPager viewPager;
    @BindView(R.id.iv_qy)
    ImageView ivQy;
    @BindView(R.id.iv_zw)
    ImageView ivZw;
    @BindView(R.id.iv_tj)
    ImageView ivTj;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout baseTitle;

    /**
     * The frames sit behind the icons, and their white or grey background marks which page is
     * selected.
     */
    @BindView(R.id.fl_fragment1)
    FrameLayout frameLayout1;
    @BindView(R.id.fl_fragment2)
    FrameLayout frameLayout2;
    @BindView(R.id.fl_fragment3)
    FrameLayout frameLayout3;

    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprises;
    }

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(this);
        baseTitle.setTitle("企业招聘");

        // Runs after usePresenter is created, since the request depends on it.
        getinitBaseSetting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 0 == requestCode) {//相册
            // Only the first photo's path is posted. An empty result list would make get(0) throw.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            EventBus.getDefault().postSticky(resultPhotos.get(0).path);
        }
    }

    @Override
    public void configViews() {
        // Index 0 is the company fragment, which is added first in getinitBaseSetting. The second
        // click handler mirrors these settings for index 1.
        ivQy.setOnClickListener(view -> {
            viewPager.setCurrentItem(0);
            ivQy.setImageResource(R.mipmap.icon_qy1);
            ivZw.setImageResource(R.mipmap.icon_zw2);
            frameLayout1.setBackgroundResource(R.drawable.yuan_white);
            frameLayout2.setBackgroundResource(R.drawable.yuan_hui);
        });
        ivZw.setOnClickListener(view -> {
            viewPager.setCurrentItem(1);
            ivQy.setImageResource(R.mipmap.icon_qy2);
            ivZw.setImageResource(R.mipmap.icon_zw1);
            frameLayout2.setBackgroundResource(R.drawable.yuan_white);
            frameLayout1.setBackgroundResource(R.drawable.yuan_hui);
        });

    }

    private void getinitBaseSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("wxapp_id", "10001");
        usePresenter.baseSetting(Util.body(params), response -> {
            if (response.getCode() == 1) {
                BaseSettingEntiity data = response.getData();

                // Fragment order sets the page indexes the click handlers use: company information
                // is 0 and jobs is 1.
                CroshePageFragmentAdapter myPagerAdapter = new CroshePageFragmentAdapter(getSupportFragmentManager());
                myPagerAdapter.getFragments().add(CompanyMessageFragment.newInstance(data));
                myPagerAdapter.getFragments().add(JobsFragment.newInstance(data));
                viewPager.setAdapter(myPagerAdapter);
            } else {
                ToastUtils.showShort(response.getMessage());
            }

        }, throwable -> {
            // Same handling as elsewhere: a toast for timeouts and unknown hosts, none for a
            // ConnectException, and a log line for every error.
            if (throwable instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {//判断连接异常
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }
}
