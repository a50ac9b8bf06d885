/*
 * Shows a screen with a fixed title and a white strip of three tabs whose captions come from
 * mTitle. getLayoutId supplies the layout, and initDatas sets the title and then builds the strip
 * through initMagicIndicator. The navigator's adapter creates each tab view on demand. A tab's
 * click handler uses mFragmentContainerHelper, which initMagicIndicator creates last, so the
 * helper exists before the strip can be tapped. Tapping a tab only moves the underline indicator;
 * nothing in this class loads data for the chosen tab.
 */
package com.ralrolio.wxworld.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.TagListEntity;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.jetbrains.annotations.NotNull;

public class MyJobListActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Moves the indicator when a tab is chosen. It is null until the end of initMagicIndicator and
     * is read by every tab's click listener.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    private List<TagListEntity> list = new ArrayList<>();
    private String[] mTitle = {"全部", "待处理", "已处理"};
    /**
     * Fixed-size list backed by mTitle. Its size, 3, is the tab count, and index i gives the
     * caption of tab i, so index 0 shows the first caption.
     */
    private List<String> mDataList = Arrays.asList(mTitle);

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // The activity returns itself.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_job_list;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的收藏");
        initMagicIndicator();


    }


    @Override
    public void configViews() {


    }

    /**
     * Configures the strip with a CommonNavigator whose adapter supplies the tab count, one
     * colored title per tab and a single line indicator. It then attaches the navigator and wraps
     * the indicator in a FragmentContainerHelper.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check is only a guard; as built, mDataList always has 3 entries, so
                // this returns 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            // The annotation marks the method for API 23 and up for lint; it adds no runtime
            // check.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // The navigator asks for indices 0 to getCount() - 1, so this get stays inside the
                // list.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // Unselected titles use the normal color and the chosen title uses the selected
                // color.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the underline to this tab through the helper; index is the tab's
                        // fixed position captured when the view was made.
                        mFragmentContainerHelper.handlePageSelected(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // EXACTLY mode draws the line at the fixed width set below, rather than matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px turns density-independent units into pixels; at density 3.0, the 5dp
                // height becomes 15px.
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's leading edge accelerates and its trailing edge decelerates with
                // factor 2, so the line stretches and then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.text_16BBAD));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper is created after setNavigator so it drives an indicator that already has its
        // navigator. A tab click arriving before this line would find the helper null.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }
}
