/*
 * Lists the user's custom orders under four status tabs, loading them page by page with pull-up,
 * and resets to page 1 with pull-to-refresh. The tab clicks, refresh and load-more handlers all
 * share status, page and allData, and all go through initList. initList appends each returned page
 * to allData and redraws the adapter that is backed by that same list. Requests still in flight
 * are kept in listRequests through addDisposable. Clearing them on a tab switch or refresh drops
 * their responses, so a late page from the old state is not appended to the reset list.
 */
package com.ralrolio.wxworld.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MineCustomizedAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MapOrderEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class MineCustomizedActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MineCustomizedAdapter mineCustomizedAdapter;
    private UsePresenter usePresenter;
    /**
     * Tab titles in display order; a tab's index selects the status code sent in initList (see the
     * click handler).
     */
    private String[] mTitle = new String[]{"全部", "待支付", "待处理", "已处理"};
    private List<String> mDataList = Arrays.asList(mTitle);
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Status sent with each request; "-1" matches the first tab, which is also the tab shown on
     * open.
     */
    private String status = "-1";
    /**
     * 1-based page number sent with the next request; load-more raises it and tab switches and
     * refreshes reset it to 1.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far for the current status; the adapter is given this same list,
     * and item clicks index into it by position.
     */
    List<MapOrderEntity.ListBean.DataBean> allData = new ArrayList<>();
    /**
     * The list requests in flight. A tab switch or refresh drops them, so a late page of the old
     * status is not added to the new list.
     */
    private final CompositeDisposable listRequests = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_customized;
    }

    /**
     * initList is started before the adapter exists; its response handler uses
     * mineCustomizedAdapter, so the adapter assignment below must stay in this method and run
     * before any response is handled.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("我的定制");
        usePresenter = new UsePresenter(this);
        initMagicIndicator();
        initList(status);
        // The adapter is built over allData itself, so clearing or appending to allData changes
        // what it shows once it is notified.
        mineCustomizedAdapter = new MineCustomizedAdapter(R.layout.item_mine_customized_view, allData);
        recyclerView.setAdapter(mineCustomizedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds the four-tab strip: each title view selects its tab and reloads the list, and one
     * underline indicator marks the selected tab.
     */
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
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab switch resets the whole list state before loading: page back to 1,
                        // the accumulated rows removed and redrawn, old requests dropped, and the
                        // no-more-data flag lifted so a tab that was exhausted earlier can load
                        // further pages again.
                        mFragmentContainerHelper.handlePageSelected(index);
                        page = 1;
                        allData.clear();
                        mineCustomizedAdapter.notifyDataSetChanged();
                        listRequests.clear();
                        smartRefreshLayout.setNoMoreData(false);
                        // Maps the tab index to the server's status code, which is one below the
                        // index. For example, the third tab (index 2) sends status "1".
                        if (index == 0){
                            status = "-1";
                        }else if (index == 1){
                            status = "0";
                        }else if (index == 2){
                            status = "1";
                        }else if (index == 3){
                            status =  "2";
                        }
                        initList(status);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is 5 dp tall with rounded 3 dp corners; MODE_EXACTLY draws it at
                // the fixed 20 dp width rather than the width of the title.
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
        // The helper is created after setNavigator so that it drives this navigator; the click
        // handlers read it only when a tab is tapped, after this line has run.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * Requests one page of orders for the given status and the current page. On code 1 it appends
     * the page to allData, redraws the list, shows an empty view when nothing has been loaded, and
     * reinstalls the item click handler; other codes show the server message.
     */
    private void initList(String status) {

        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("status", status);
        // The page number is sent as a decimal string, e.g. page 3 becomes "3".
        map.put("page", page + "");
        usePresenter.myorder(Util.body(map), mapOrderEntityBaseResponse -> {
            if (mapOrderEntityBaseResponse.getCode() == 1){
                List<MapOrderEntity.ListBean.DataBean> dataList = mapOrderEntityBaseResponse.getData().getList().getData();
                // An empty page marks the end: load-more is finished with no more data, so further
                // pull-ups stop until a tab switch calls setNoMoreData(false).
                if (dataList.size() == 0){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (dataList.size() > 0){
                    allData.addAll(dataList);
                }
                // The adapter is handed the same allData list it already shows, followed by a full
                // redraw.
                mineCustomizedAdapter.setNewData(allData);
                mineCustomizedAdapter.notifyDataSetChanged();
                // The empty view is shown only when no rows are loaded in total, not whenever a
                // later page comes back empty.
                if (allData.size() == 0){
                    mineCustomizedAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_address,"暂无数据"));
                }
                mineCustomizedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The position indexes allData, which matches the adapter's rows because
                        // the adapter shows that same list; the order id is passed to the detail
                        // screen as a string under "id".
                        bundle.putString("id", allData.get(position).getOrder_id()+"");
                        ActivityUtils.startActivity(bundle, MineCustomizedActivity.this, DzDetailsActivity.class);
                    }
                });
            }else {
                ToastUtils.showShort(mapOrderEntityBaseResponse.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // no toast for a refused connection
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // page is raised before the request, so after two pull-ups from the first load the
                // request sends page 3. The load-more animation ends at once rather than when the
                // response arrives.
                page++;
                refreshLayout.finishLoadMore();
                initList(status);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Refresh repeats the tab-switch reset for the current status, except that it
                // leaves the no-more-data flag unchanged, and then requests page 1.
                refreshLayout.finishRefresh();
                page = 1;
                allData.clear();
                mineCustomizedAdapter.notifyDataSetChanged();
                listRequests.clear();
                initList(status);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NonNull @NotNull Disposable d) {
        // Each subscription handed in here joins listRequests, which is what lets clear() in the
        // tab and refresh handlers dispose requests still in flight.
        listRequests.add(d);
    }
}
