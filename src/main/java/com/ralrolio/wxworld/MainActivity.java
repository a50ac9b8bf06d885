/*
 * Runs the home screen: a bottom tab strip drives a ViewPager whose swipe gestures are locked. A
 * one-off AMap location lookup stores the current city in FastData. When the saved phone equals
 * one specific number, the middle tab and its page are both left out, so there are two pages
 * instead of three. The back key needs two presses within two seconds to close the app.
 */
package com.ralrolio.wxworld;

import android.graphics.Color;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.HomeFragment;
import com.ralrolio.wxworld.fragment.MineFragment;
import com.ralrolio.wxworld.fragment.TabFragment;
import com.ralrolio.wxworld.pageadapter.CroshePageFragmentAdapter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.views.CrosheViewPager;

import io.reactivex.disposables.Disposable;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity {

    /**
     * Built in initDatas from the tab strip; it links tab taps to the pager's current page.
     */
    protected NavigationController mNavigationController;
    /**
     * Assigned by MainActivity_ViewBinding from the activity_main layout before initDatas uses it.
     */
    @BindView(R.id.viewPager)
    CrosheViewPager viewPager;
    @BindView(R.id.pageBottomTabLayout)
    PageNavigationView pageBottomTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        //禁用左右移动手势
        viewPager.setLocked(true);
        //保持底部fragment不被销毁的个数
        viewPager.setOffscreenPageLimit(4);
        //定位回调监听器
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) { //获取城市；
                // Each location callback overwrites the city kept in FastData.
                FastData.setCity(aMapLocation.getCity());
            }
        });

        // Pages are added in the order Home, then Tab when shown, then Mine. Each page index must
        // equal the index of its tab item added below.
        final CroshePageFragmentAdapter pageAdapter = new CroshePageFragmentAdapter(getSupportFragmentManager());
        pageAdapter.getFragments().add(new HomeFragment());
        // This check must match the one for the tab items below. Pages and tab items are paired
        // by index, so the tab strip and the adapter stay the same length.
        if (!FastData.getPhone().equals("13000000000")) {
            pageAdapter.getFragments().add(new TabFragment());
        }
        pageAdapter.getFragments().add(new MineFragment());
        PageNavigationView.MaterialBuilder builder = pageBottomTabLayout.material();
        builder.addItem(R.drawable.icon_home_false, "首页");
        if (!FastData.getPhone().equals("13000000000")) {
            builder.addItem(R.drawable.icon_find_false, "发现");
        }
        builder.addItem(R.drawable.icon_mine_false, "我的");
        // Unselected tab items use the grey default color.
        mNavigationController = builder
                .setDefaultColor(Color.parseColor("#666666"))
                .build();
        mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

            }
        });
        // Keeps the selected tab and the pager's page in step; the adapter holding the pages is
        // attached right after.
        mNavigationController.setupWithViewPager(viewPager);
        viewPager.setAdapter(pageAdapter);

    }

    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 means the
     * first press always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat while the key is held. Returning true consumes
        // the press, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitAfterTwice();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exitAfterTwice() {
        // Example: with exitTime 0, a press at 10000 ms shows the hint and stores 10000. A press
        // at 11500 is 1500 ms later, not over 2000, so the app exits. A press at 12500 instead
        // would show the hint again and restart the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            //弹出提示
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finishing the activity, the whole process is ended as well.
            System.exit(0);
        }
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }
}
