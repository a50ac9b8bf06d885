/*
 * Shows the user's error-correction screen: a title bar, a three-tab strip and a list. The list is
 * filled once in initDatas with the shared items from BaseConfig.getList(), drawn with the
 * custom-order row layout. Tapping a tab only moves the tab highlight through
 * FragmentContainerHelper; no handler changes the list's contents. configViews and addDisposable
 * have empty bodies.
 */
package com.ralrolio.wxworld.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MineCustomizedAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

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

public class MineErrorCorrectionActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Three tab titles in display order; getCount reports this size, so adding a title adds a tab.
     */
    private String[] mTitle = new String[]{"全部", "待处理", "已处理"};
    private List<String> mDataList = Arrays.asList(mTitle);
    private FragmentContainerHelper mFragmentContainerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_error_correction;
    }

    /**
     * Builds the tab strip first, then attaches an adapter over BaseConfig.getList() with no
     * request, so the list is filled when the screen opens.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("我的纠错");
        initMagicIndicator();
        MineCustomizedAdapter mineCustomizedAdapter = new MineCustomizedAdapter(R.layout.item_mine_customized_view, BaseConfig.getList());
        recyclerView.setAdapter(mineCustomizedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses the custom flip-color view with the same size and
                // normal/selected colors as the custom-order screen's tabs.
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a tab only updates the indicator's selected position; no other
                        // handler here changes the list when the tab changes.
                        mFragmentContainerHelper.handlePageSelected(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline matches the custom-order screen: a 20 dp wide, 5 dp tall bar with
                // 3 dp rounded corners, accelerating at its start and decelerating at its end.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 5));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.text_16BBAD));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper wraps the indicator after its navigator is set, and tab clicks call it to
        // select the tapped index.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Override
    public void configViews() {

    }

    @NonNull
    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NonNull @NotNull Disposable d) {

    }


}
