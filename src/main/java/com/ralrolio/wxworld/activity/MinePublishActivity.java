/*
 * Shows the user's own published job posts as a paged list filtered by review status, with four
 * tabs above the list choosing the status. initDatas builds the adapter over the shared allData
 * list, loads page 1 and sets up the tabs, and configViews wires pull-to-refresh and load-more.
 * Every load goes through initList, which sends token, status and page to the presenter and
 * appends the returned rows to allData. Tab switches and refreshes reset the page, empty the list
 * and drop pending requests before loading again.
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
import com.ralrolio.wxworld.adapter.MinePublishtAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MinePublishEntity;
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

import org.jetbrains.annotations.NotNull;

public class MinePublishActivity extends BaseActivity {

        @BindView(R.id.base_title_layout)
        CrosheTabBarLayout barLayout;

        private UsePresenter usePresenter;

        private MinePublishtAdapter publishtAdapter;
        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.smartRefreshLayout)
        SmartRefreshLayout refreshLayout;

        /**
         * Tab labels in display order; the tab index picks the status code in the click handler
         * below.
         */
        private String[] mTitle = {"全部","审核中","已发布","审核失败"};
        /**
         * Fixed-size view over mTitle, read by the navigator adapter for the tab count and each
         * tab's text.
         */
        private List<String> mDataList = Arrays.asList(mTitle);
        /**
         * Status sent with every request; it starts as "-1", the same value the first tab's click
         * sets.
         */
        private String status = "-1";
        /**
         * Page number starting at 1; load-more increments it, while refresh and tab switches put
         * it back to 1.
         */
        private int page = 1;
        /**
         * Rows loaded so far for the current status, across all pages; item clicks read job ids
         * from it by position.
         */
        List<MinePublishEntity.ListBean.DataBean> allData = new ArrayList<>();
        /**
         * The list requests in flight. A tab switch or refresh drops them, so a late page of the
         * old status is not added to the new list.
         */
        private final CompositeDisposable listRequests = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_publish;
    }

    /**
     * Moves the indicator's selection on tab clicks; it is assigned in initMagicIndicator after
     * the navigator is attached.
     */
    private FragmentContainerHelper mFragmentContainerHelper;


        @Override
        public void initDatas() {


            barLayout.setTitle("我的发布");
            usePresenter = new UsePresenter(this);

            // allData is handed to the adapter as its list, and the clear-then-notify steps on
            // refresh and tab switch rely on the adapter showing this same list.
            publishtAdapter = new MinePublishtAdapter(R.layout.item_publish_view,allData);
            recyclerView.setAdapter(publishtAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Loads page 1 of status "-1" before the tabs are built; the rows arrive later through
            // the presenter callback.
            initList(status);

            initMagicIndicator();
        }
        /**
         * Requests one page for the given status and appends it, so a caller starting over must
         * clear allData and set page to 1 first.
         */
        private void initList(String status){
            Map<String, String> map = new HashMap<>();
            map.put("token", FastData.getToken());
            map.put("wxapp_id","10001");
            map.put("status", status);
            map.put("page", page+"");
            usePresenter.myjob(Util.body(map),rsp -> {
                // Code 1 counts as success; any other code only shows the server message and
                // leaves the list unchanged.
                if (rsp.getCode() == 1){
                    List<MinePublishEntity.ListBean.DataBean> data = rsp.getData().getList().getData();
                    // An empty page ends paging for this status. For example, with 10 rows loaded
                    // and page 2 empty, allData keeps its 10 rows and load-more is closed until a
                    // tab switch reopens it.
                    if (data.size()>0) {
                        allData.addAll(data);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//加载完成
                    }

                    // The empty view is set only when no rows exist at all, such as when page 1 of
                    // a status returns nothing.
                    if (allData.size()==0){
                        publishtAdapter.setEmptyView(Util.getView(this,R.layout.empt_no_address,"暂无数据"));
                    }
                    publishtAdapter.setNewData(allData);
                    publishtAdapter.notifyDataSetChanged();

                    // Maps the clicked position to a job id in allData and opens
                    // WorkDetailsActivity with it under "work_id".
                    publishtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("work_id",""+allData.get(position).getJob_id());
                            ActivityUtils.startActivity(bundle,MinePublishActivity.this,WorkDetailsActivity.class);
                        }
                    });

                }else {
                    ToastUtils.showShort(rsp.getMessage());
                }
            }, e -> {
                // Failures leave the list as it is. Timeouts and unknown hosts show a toast,
                // refused connections show nothing, and every error is logged.
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {
                    // connection failures are not shown to the user
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
            });
        }

        /**
         * Builds the four-tab title bar and its line indicator, then links them to
         * mFragmentContainerHelper.
         */
        private void initMagicIndicator() {
            magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_white));
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the tabs evenly across the full width instead of letting them
            // scroll.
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
                    ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                    simplePagerTitleView.setText(mDataList.get(index));
                    simplePagerTitleView.setTextSize(16);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Moves the indicator to the clicked tab before the list reloads.
                            mFragmentContainerHelper.handlePageSelected(index);


                            // Tab index to status: 0 sends "-1", 1 sends "0", 2 sends "1" and 3
                            // sends "2".
                            if (index==0){
                                status = "-1";
                            }

                            if (index==1){
                                status = "0";
                            }
                            if (index==2){
                                status = "1";
                            }
                            if (index==3){
                                status = "2";
                            }
                                // Empties the list, drops pending loads, reopens load-more after
                                // an earlier empty page and resets to page 1, so the new status
                                // starts from scratch.
                                allData.clear();
                                publishtAdapter.notifyDataSetChanged();
                                listRequests.clear();
                                refreshLayout.setNoMoreData(false);
                                page = 1;
                                initList(status);


                        }
                    });
                    return simplePagerTitleView;

                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 5));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.text_16BBAD));
                    return indicator;
                }



            });
            magicIndicator.setNavigator(commonNavigator);
            // Created after setNavigator so the helper drives the navigator now attached to
            // magicIndicator; tab clicks call it.
            mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        }
    @Override
    public void configViews() {
        // Load-more fetches and appends the next page for the current status, while refresh
        // restarts at page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                    // For example, after pages 1 and 2 have loaded, a pull-up sets page to 3 and
                    // appends that page's rows.
                    page++;
                    // The spinner stops at once; the new rows appear when the response arrives.
                    refreshLayout.finishLoadMore();//加载完成
                    initList(status);
                }

                @Override
                public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                    // Clears the rows and pending requests before asking for page 1 again, so a
                    // late older page cannot be added to the fresh list.
                    refreshLayout.finishRefresh();
                    page = 1;
                    allData.clear();
                    publishtAdapter.notifyDataSetChanged();
                    listRequests.clear();
                    initList(status);
                }
            });
        }

    @Override
    public void addDisposable(@NotNull Disposable d) {
        listRequests.add(d);
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }
}
