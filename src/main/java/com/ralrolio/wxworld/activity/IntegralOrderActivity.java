/*
 * Shows the user's points orders as a paged list filtered by four status tabs, and pays for an
 * order through the WeChat SDK. initDatas builds the tab bar, the WeChat API handle and the
 * adapter, then loads page 1. The tabs, pull-to-refresh and load-more share the page, dataType and
 * allData fields: each resets or advances them, then calls getOrderList again. A pay button in a
 * row calls pay, which asks the server for payment parameters and sends a PayReq to WeChat.
 * WeChat's answer comes back through handleIntent into onResp, which shows the outcome and closes
 * the screen.
 */
package com.ralrolio.wxworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.OrderAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.GoodsPayEntity;
import com.ralrolio.wxworld.entity.OrderEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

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

/**
 * Implements IWXAPIEventHandler so that this activity itself can be passed to api.handleIntent and
 * receive onReq and onResp.
 */
public class IntegralOrderActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FragmentContainerHelper mFragmentContainerHelper;
    private UsePresenter usePresenter;
    /**
     * Next page number sent to the server, starting at 1. Refresh and tab changes reset it to 1,
     * load-more increments it, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Status filter sent as dataType. It is empty for the first tab and otherwise one of the
     * values chosen in the tab click handler.
     */
    private String dataType = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows gathered across pages for the current filter, appended in arrival order. Only refresh
     * and tab changes clear it.
     */
    List<OrderEntity.ListBean.DataBean> allData = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Created in initDatas. The same instance sends the PayReq and routes WeChat intents to
     * onResp, so initDatas must run before pay or onNewIntent use it.
     */
    private IWXAPI api;


    @Override
    public void configViews() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The spinner closes at once, not when the response arrives. Whether no-more-data
                // is set is decided by the response handler.
                refreshLayout.finishLoadMore();
                page = page + 1;
                // Example: after pages 1 and 2 are shown, page becomes 3 and its rows are appended
                // below the first two pages.
                getOrderList();

            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Old rows are dropped and redrawn before page 1 is fetched, so the refreshed list
                // does not show them twice.
                allData.clear();
                orderAdapter.notifyDataSetChanged();
                page = 1;
                getOrderList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_order;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("积分订单");
        usePresenter = new UsePresenter(this);
        initMagicIndicator();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing the launch intent lets a WeChat result that started this screen reach onResp.
        api.handleIntent(getIntent(), this);
        // The adapter must exist before getOrderList runs, because the response handler calls into
        // orderAdapter.
        orderAdapter = new OrderAdapter(R.layout.item_order_view, allData);
        recyclerView.setAdapter(orderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getOrderList();
    }

    /**
     * Requests the current page with the current dataType and the stored token. On code 1 the rows
     * are appended, an empty page marks the end of paging, and the empty view is shown if nothing
     * has been loaded at all. Any other code only shows the server's message.
     */
    private void getOrderList() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("wxapp_id", "10001");
        stringMap.put("token", FastData.getToken());
        stringMap.put("page", "" + page);
        stringMap.put("dataType", "" + dataType);
        usePresenter.integaraOrder(Util.body(stringMap), res -> {
            if (res.getCode() == 1) {
                List<OrderEntity.ListBean.DataBean> list = res.getData().getList().getData();
                // Example: the delivery filter with no orders returns an empty first page.
                // Load-more is then disabled, and because allData is still empty, the empty view
                // appears.
                if (list.size() > 0) {
                    allData.addAll(list);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (allData.size() == 0) {
                    orderAdapter.setEmptyView(Util.getView(IntegralOrderActivity.this, R.layout.empt_no_address, "暂无数据"));
                }
                orderAdapter.setNewData(allData);
                orderAdapter.notifyDataSetChanged();
                // Positions index into allData, which must line up with the rows the adapter
                // shows. Only the btn_pay child starts a payment.
                orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.btn_pay) {
                            pay(allData.get(position).getOrder_id() + "");
                        }
                    }
                });
            } else {
                ToastUtils.showShort(res.getMessage());
            }
        }, e -> {
            // Only timeouts and DNS failures show a toast. Connect errors and all other failures
            // are only logged. The page that did not arrive is asked for again by the next load.
            if (page > 1) {
                // Example: a load-more for page 3 fails, so page returns to 2. A failed page 1
                // stays at 1.
                page = page - 1;
            }
            if (e instanceof java.net.SocketTimeoutException) {
                //网络超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof java.net.ConnectException) {
                //连接错误
            } else if (e instanceof java.net.UnknownHostException) {
                //DNS错误
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    /**
     * Asks the server for WeChat payment parameters for one order and hands them to the WeChat app
     * as a PayReq. The outcome arrives later in onResp, not here. A reply whose code is not 1
     * shows nothing.
     */
    final void pay(String orderId) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", FastData.getToken());
        stringMap.put("wxapp_id", "10001");
        stringMap.put("order_id", orderId);

        usePresenter.pay(Util.body(stringMap), res -> {
            if (res.getCode() == 1) {
                GoodsPayEntity.DataBean.PaymentBean payment = res.getData().getPayment();
                PayReq request = new PayReq();
                request.appId = payment.getAppid();
                request.partnerId = payment.getPartner_id();
                request.prepayId = payment.getPrepay_id();
                request.nonceStr = payment.getNoncestr();
                // PayReq.timeStamp is a String field, so the value from the payment bean is
                // concatenated into a string.
                request.timeStamp = payment.getTimestamp() + "";
                // A constant, not taken from the server reply; the other fields all come from the
                // payment bean.
                request.packageValue = "Sign=WXPay";
                request.sign = payment.getSign();
                // sendReq hands the request to the WeChat app. The result comes back through
                // handleIntent into onResp.
                api.sendReq(request);
            }
        }, e -> {
            if (e instanceof java.net.SocketTimeoutException) {
                //网络超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof java.net.ConnectException) {
                //连接错误
            } else if (e instanceof java.net.UnknownHostException) {
                //DNS错误
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        // handleIntent parses a WeChat result carried by the new intent and calls onReq or onResp
        // on this activity.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Tab titles. Index i here is the same index that the click handler maps to a dataType.
     */
    private String[] mTitle = new String[]{"全部", "待发货", "待收货", "已完成"};

    /**
     * Must stay below mTitle because field initializers run in textual order. If it were placed
     * above, Arrays.asList would receive null and throw.
     */
    private List<String> mDataList = Arrays.asList(mTitle);

    /**
     * Builds the tab bar. The adapter supplies titles and the underline, and since no ViewPager is
     * attached, mFragmentContainerHelper moves the selection when a title is clicked.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width instead of letting them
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
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the underline and the title colours to the clicked tab.
                        // mFragmentContainerHelper is set right after setNavigator, before any
                        // click can happen.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Resets paging so the new filter starts from its first page, with the old
                        // filter's rows removed.
                        page = 1;
                        allData.clear();
                        orderAdapter.notifyDataSetChanged();
                        // The new filter has its own pages, so the last one's end no longer holds.
                        smartRefreshLayout.setNoMoreData(false);
                        // Map the selected tab to the order status filter sent to the server
                        if (index == 0) {
                            dataType = "";
                        } else if (index == 1) {
                            dataType = "delivery";
                        } else if (index == 2) {
                            dataType = "received";
                        } else if (index == 3) {
                            dataType = "comment";
                        }
                        getOrderList();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width
                // of the title text.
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
        // The helper is bound to this indicator. Title clicks call handlePageSelected on it to
        // switch the highlighted tab.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    /**
     * Only payment responses are handled. errCode 0 is success, and any other value, a cancel
     * included, is reported as failure. The screen closes either way.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                ToastUtils.showShort("支付成功");
            } else {
                ToastUtils.showShort("支付失败");
            }
            finish();
        }
    }
}
