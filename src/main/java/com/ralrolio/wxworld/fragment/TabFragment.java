package com.ralrolio.wxworld.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.activity.EnterprisesActivity;
import com.ralrolio.wxworld.activity.FindJobActivity;
import com.ralrolio.wxworld.activity.WorkDetailsActivity;
import com.ralrolio.wxworld.adapter.GoodsTypeAdapter;
import com.ralrolio.wxworld.adapter.JobListAdapter;
import com.ralrolio.wxworld.base.BaseFragment;
import com.ralrolio.wxworld.entity.BannerEntity;
import com.ralrolio.wxworld.entity.FindTypeEntity;
import com.ralrolio.wxworld.entity.JobListEntity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.stx.xhb.androidx.XBanner;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Shows a home tab with an image banner, a grid of two shortcut entries and a paged job list
 * filtered by city and keyword. initDatas builds the presenter and adapters, then requests the
 * banner and the first job page. configViews hooks up refresh, load more, search, the city picker
 * and voice input. Every job load goes through initJopList, which reads page, strSearchKey and the
 * city text at call time and appends results to allDate, the list the adapter shows. Voice input
 * arrives as a SpeekEvent over EventBus and only fills the keyword box.
 */
public class TabFragment extends BaseFragment {
    @BindView(R.id.xbanner)
    XBanner banner;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    @BindView(R.id.type_recyclerview)
    RecyclerView typeRecyclerView;
    @BindView(R.id.job_list_recyview)
    RecyclerView jobListRecyView;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_create)
    TextView tvcreat;

    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.iv_voices)
    ImageView ivVoices;
    @BindView(R.id.btn_search)
    Button btnSearch;


    List<String> list = new ArrayList<>();
    /**
     * Created once in initDatas over allDate, so any change to allDate shows up after a
     * notifyDataSetChanged call.
     */
    private JobListAdapter jobListAdapter;
    /**
     * Built in initDatas with this fragment as its view. initBanner and initJopList call it, so
     * they must run after it is set.
     */
    private UsePresenter usePresenter;
    /**
     * One-based page number. Load more increments it, and a failed load takes it back. Refresh,
     * search and city pick reset it to 1 and clear allDate first, so pages never mix across
     * filters.
     */
    private int page = 1;
    /**
     * The keyword sent with every page. Refresh, search and city pick take it from edKey; load
     * more keeps it, so later pages stay within the same search.
     */
    private String strSearchKey = "";

    /**
     * Left empty: loading starts in initDatas rather than here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // Casts the host activity, so the host must be an AppCompatActivity or the cast throws
        // ClassCastException.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    /**
     * The adapter holds this same list: it is passed in at construction and again through
     * setNewData. Clearing it and then calling notifyDataSetChanged therefore empties the screen.
     */
    List<JobListEntity.ListBean.DataBean> allDate = new ArrayList<>();

    @Override
    public void initDatas(Bundle savedInstanceState) {
        // The presenter is created first because the two requests started just below use it.
        usePresenter = new UsePresenter(this);
        jobListAdapter = new JobListAdapter(R.layout.item_job_list_view, allDate);
        jobListRecyView.setAdapter(jobListAdapter);
        jobListRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initBanner();
        // initJopList builds its request map at once, before the location lookup below starts. The
        // first page therefore carries the city text the layout gave tvCity.
        initJopList();

        // Two entries on a three-column grid fill one row and leave its third cell empty.
        List<FindTypeEntity> list = new ArrayList<>();
        list.add(new FindTypeEntity("\u4f01\u4e1a\u62db\u8058", R.mipmap.icon_qyzp));
        list.add(new FindTypeEntity("\u627e\u5de5\u4f5c", R.mipmap.icon_zgz));
        GoodsTypeAdapter goodsTypeAdapter = new GoodsTypeAdapter(R.layout.item_view_goods_type, list);
        typeRecyclerView.setAdapter(goodsTypeAdapter);
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // 事件点击
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions follow the list order above: entry 0 opens EnterprisesActivity and
                // entry 1 opens FindJobActivity.
                if (position == 0) {
                    ActivityUtils.startActivity(getActivity(), EnterprisesActivity.class);


                } else if (position == 1) {
                    ActivityUtils.startActivity(getActivity(), FindJobActivity.class);
                }
            }
        });
        // The located city only replaces tvCity's text and triggers no reload. The next refresh,
        // search or load more sends it.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                tvCity.setText(location.getCity());
                Log.i("TAG", "----" + location.getCity());
            }
        });

    }

    /**
     * 获取职位列表
     */
    final void initJopList() {
        // All values go as strings, e.g. page 2 is sent as "2". The city is read from its view at
        // call time.
        Map<String, String> map = new HashMap<>();
        // All parameters are strings. The token comes from FastData, and wxapp_id is the same
        // fixed value that initBanner sends.
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("city", tvCity.getText().toString());
        map.put("page", page + "");
        map.put("search", strSearchKey);
        usePresenter.joblist(Util.body(map), response -> {
            // Code 1 counts as success; any other code shows the server's message and takes the
            // page counter back.
            if (response.getCode() == 1) {
                List<JobListEntity.ListBean.DataBean> jobs = response.getData().getList().getData();
                    // The keyword box is cleared on every successful response. Load more still
                    // sends strSearchKey.
                    edKey.setText("");
                // A page with no jobs tells the refresh layout there is no more data. page is not
                // taken back in that case, so it stays at the number of the empty page.
                if (jobs.size() > 0) {
                    allDate.addAll(jobs);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Passes the same allDate list back to the adapter, then redraws every row.
                jobListAdapter.setNewData(allDate);
                jobListAdapter.notifyDataSetChanged();
                // The listener is set again on each successful response, replacing the previous
                // one. position indexes allDate, which matches the adapter rows because both use
                // the same list. The job id goes out as a string under the key work_id.
                jobListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("work_id", allDate.get(position).getJob_id() + "");
                        ActivityUtils.startActivity(bundle, getActivity(), WorkDetailsActivity.class);
                    }
                });

                // The empty view is set only when allDate is still empty after a successful
                // response. For example, a search that returns nothing on page 1 shows it.
                if (allDate.size() == 0) {
                    jobListAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_address, "\u6682\u65e0\u5de5\u4f5c\u4fe1\u606f"));
                }
            } else {
                ToastUtils.showShort(response.getMessage());
                // A page that failed to load is asked for again by the next load more.
                if (page > 1) page -= 1;
            }
        }, throwable -> {
            // A ConnectException shows no toast, but it is still logged. Every failure takes page
            // back by one when it is above 1. For example, a load more that moves page from 1 to 2
            // and fails sets it back to 1, so the next load more asks for page 2 again.
            if (throwable instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
            } else if (throwable instanceof ConnectException) {//判断连接异常
            } else if (throwable instanceof UnknownHostException) {//网络异常
                ToastUtils.showShort("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
            if (page > 1) page -= 1;
        });
    }

    /**
     * 获取广告位
     */
    private void initBanner() {
        // Requests banner type 0 under the same fixed wxapp_id that the job list uses.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("wxapp_id", "10001");
        usePresenter.banner(Util.body(map), response -> {
            if (response.getCode() == 1) {
                BannerEntity data = response.getData();
                List<BannerEntity> list = new ArrayList<>();
                // Builds one BannerEntity per returned item from that item's image file path.
                for (int i = 0; i < data.getList().size(); i++) {
                    list.add(new BannerEntity(data.getList().get(i).getImage().getFile_path()));
                }
                banner.setBannerData(list);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // Glide's RoundedCorners takes the radius in pixels, so each image gets 30
                        // px corners whatever the screen density. position indexes the local list,
                        // which was passed to setBannerData in the same order.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                        Glide.with(getActivity()).load(list.get(position).getUrl()).apply(options).into((ImageView) view);
                    }
                });
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            // Banner failures only show a toast and log the error; no state changes, and the
            // banner is not requested again.
            if (throwable instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
            } else if (throwable instanceof ConnectException) {//判断连接异常
            } else if (throwable instanceof UnknownHostException) {//网络异常
                ToastUtils.showShort("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });

    }

    @Override
    public void configViews() {
        // A click on this view does nothing.
        tvcreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getActivity(), FindJobActivity.class);
            }
        });

        ivVoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//语音输入
                TtSpeekDialog.initDialog(getActivity());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // page advances before the request, and finishLoadMore closes the footer at once
                // without waiting for the response. If the request fails, the error paths in
                // initJopList take page back.
                page += 1;
                refreshLayout.finishLoadMore();
                initJopList();
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Closes the refresh header at once, then clears and redraws the list so old rows
                // disappear before the new first page arrives.
                refreshLayout.finishRefresh();
                allDate.clear();
                jobListAdapter.notifyDataSetChanged();
                page = 1;
                // Takes the keyword from the box at refresh time. A successful response then
                // empties the box, so a second refresh without typing sends an empty keyword.
                strSearchKey = edKey.getText().toString();
                initJopList();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//搜索
                // Does the same reset as onRefresh but leaves the refresh layout's state
                // untouched.
                allDate.clear();
                jobListAdapter.notifyDataSetChanged();
                page = 1;
                strSearchKey = edKey.getText().toString();
                initJopList();

            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//初始化城市列表
                CityPicker.from(getActivity()).enableAnimation(true).setLocatedCity(null).setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Appends a fixed suffix to the picked name before showing it; onLocate
                        // strips it again. The reload that follows sends the name with that suffix
                        // as the city.
                        tvCity.setText(data.getName() + "\u5e02");
                        allDate.clear();
                        jobListAdapter.notifyDataSetChanged();
                        page = 1;
                        strSearchKey = edKey.getText().toString();
                        initJopList();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves the city text and the list unchanged.
                        Toast.makeText(getApplicationContext(), "\u53d6\u6d88\u9009\u62e9", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onLocate() {
                        // After a 3000 ms delay, reports tvCity's current text, without the
                        // suffix that onPick adds again, as the located city. The no-argument
                        // Handler posts to the current thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 这里是模拟定位操作
                                CityPicker.from(getActivity())
                                        .locateComplete(new LocatedCity(tvCity.getText().toString().replaceFirst("\u5e02$", ""), "\u5b89\u5fbd", "101280601"),
                                                132);
                            }
                        }, 3000);

                    }
                }).show();
            }
        });

    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {//注册事件
        super.onCreate(savedInstanceState);
        // Registers in onCreate so that SpeekEvent can arrive once the fragment exists. With
        // EventBus's default thread mode the handler runs on the thread that posts the event.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void SpeekEvent(SpeekEvent event) {
        // Only fills the keyword box; the search runs when the user presses search, refreshes or
        // picks a city.
        edKey.setText(event.getKeywork());
    }

}
