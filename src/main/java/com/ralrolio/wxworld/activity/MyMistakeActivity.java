/*
 * Lists MisTakeEntity records page by page, filtered by four status tabs, and opens
 * ErrorCheckDetailsActivity for a tapped row. initDatas creates the presenter, builds the adapter
 * over allData, builds the tab strip and requests page 1 for the current status. Tab clicks,
 * pull-to-refresh and load-more all change the shared page and status fields and then call
 * initList, which sends them through the presenter and appends the returned rows to allData.
 * Before a new first page is requested, allData is emptied and listRequests is cleared, so rows
 * from another status or an older refresh cannot mix in.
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
import com.ralrolio.wxworld.adapter.MyMisTakeListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MisTakeEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.http.BaseResponse;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

public class MyMistakeActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built over allData in initDatas; each successful response refreshes it.
     */
    private MyMisTakeListAdapter adapter;
    /**
     * Null until initMagicIndicator ends; each tab's click listener uses it.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    private UsePresenter usePresenter;

    private String[] mTitle = {"全部", "审核中", "已通过", "已拒绝"};
    /**
     * Index i of this fixed list is tab i. The click handler maps indices 0 to 3 to the status
     * values "-1", "0", "1" and "2".
     */
    private List<String> mDataList = Arrays.asList(mTitle);

    /**
     * Status sent with each request; "-1" is what the first tab maps to, and it is the value used
     * for the first load.
     */
    private String status = "-1";
    /**
     * Page number starting at 1. A tab change or refresh resets it to 1, and each load-more raises
     * it by one.
     */
    private int page = 1;

    /**
     * Holds every page loaded so far for the current status. It is passed to the adapter and read
     * by the item click listener.
     */
    List<MisTakeEntity.ListBean.DataBean> allData = new ArrayList<>();
    /**
     * The list requests in flight. A tab switch or refresh drops them, so a late page of the old
     * status is not added to the new list.
     */
    private final CompositeDisposable listRequests = new CompositeDisposable();

    @Override
    public void addDisposable(@NotNull Disposable disposable) {
        // Collects the disposables passed in, so that listRequests.clear() can cancel them on a
        // tab switch or refresh.
        listRequests.add(disposable);
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mistake;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的纠错");
        // The presenter must exist before initList runs, since initList sends the request through
        // it.
        usePresenter = new UsePresenter(this);
        adapter = new MyMisTakeListAdapter(R.layout.item_mine_mistake_view, allData);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initMagicIndicator();
        // The first request uses status "-1" and page 1.
        initList(status);
    }

    /**
     * Sends one page request for the given status and the current page. The success handler
     * appends rows; the error handler only shows a message and logs.
     */
    private void initList(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("token", FastData.getToken());
        // Fixed id sent with every request alongside the token.
        params.put("wxapp_id", "10001");
        params.put("status", status);
        // The page goes as a decimal string, for example "2" after one load-more.
        params.put("page", page + "");
        usePresenter.myMistake(Util.body(params), new Consumer<BaseResponse<MisTakeEntity>>() {
            @Override
            public void accept(BaseResponse<MisTakeEntity> response) throws Exception {
                // Code 1 means success; any other code shows the server's message and leaves the
                // list unchanged.
                if (response.getCode() == 1) {
                    List<MisTakeEntity.ListBean.DataBean> pageData = response.getData().getList().getData();
                    // An empty page adds nothing, so loading past the end keeps the rows already
                    // shown.
                    if (pageData.size() > 0) {
                        allData.addAll(pageData);
                    }
                    adapter.setNewData(allData);
                    adapter.notifyDataSetChanged();
                    // The empty view appears only when there are no rows in total, for example an
                    // empty first page. An empty later page keeps the existing list.
                    if (allData.size() == 0) {
                        adapter.setEmptyView(Util.getView(MyMistakeActivity.this, R.layout.empt_no_address, "暂无数据"));
                    }
                    // The listener is reinstalled on every successful response. It reads allData
                    // at click time, so position indexes the current rows.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            // Passes the record's mistake_id to the detail screen as a string
                            // under the key "id".
                            bundle.putString("id", allData.get(position).getMistake_id()+"");
                            ActivityUtils.startActivity(bundle,MyMistakeActivity.this,ErrorCheckDetailsActivity.class);

                        }
                    });

                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A timeout and an unknown host each show a toast, and a refused connection shows
                // nothing. Every error is logged.
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
            }
        });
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
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order matters here: move the indicator, reset page and rows, drop
                        // pending requests, map the index to a status, then request. Clearing
                        // listRequests before initList cancels only the earlier requests, not the
                        // new one.
                        mFragmentContainerHelper.handlePageSelected(index);
                        page = 1;
                        allData.clear();
                        // Tells the adapter the rows are gone, so the previous tab's items are not
                        // shown while the new page loads.
                        adapter.notifyDataSetChanged();
                        listRequests.clear();
                        // Index 2, for example, sets status "1". An index outside 0 to 3 would
                        // keep the previous status.
                        if (index == 0) {
                            status = "-1";
                        }
                        if (index == 1) {
                            status = "0";
                        }
                        if (index == 2) {
                            status = "1";
                        }
                        if (index == 3) {
                            status = "2";
                        }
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
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }


    @Override
    public void configViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Stops the footer spinner at once, before the request returns.
                refreshLayout.finishLoadMore();
                // For example, with pages 1 and 2 shown, this asks for page 3 and appends its rows
                // after theirs in allData.
                page++;
                initList(status);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Ends the refresh animation immediately rather than when the data arrives.
                refreshLayout.finishRefresh();
                // Performs the same reset as a tab click but keeps the current status: back to
                // page 1, with no rows and no pending requests, before the new request.
                page = 1;
                allData.clear();
                adapter.notifyDataSetChanged();
                listRequests.clear();
                initList(status);
            }
        });
    }
}
