/*
 * Lists job postings page by page from UsePresenter.joblist, filtered by city, keyword, education,
 * experience and type, which are held in fields and sent with each request. A new keyword search,
 * a city pick, a JobFilterEvent or a pull-to-refresh resets page to 1, empties allData, disposes
 * of pending list requests through listRequests and calls initJopList again. Load-more raises page
 * and appends the rows that come back. The location lookup in initDatas and the city picker set
 * city. A SpeekEvent only fills the keyword box and waits for the search action.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.FindJobsAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.JobFilterEvent;
import com.ralrolio.wxworld.entity.JobListEntity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class FindJobActivity extends BaseActivity {


    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Bound to allData once in initDatas; later loads notify this adapter instead of building a
     * new one.
     */
    private FindJobsAdapter jobListAdapter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Empty until the location callback or the city picker sets it, and the empty value is sent as
     * it is.
     */
    String city = "";
    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.line_filter)
    LinearLayout lineFilter;
    @BindView(R.id.iv_voices)
    ImageView ivVoices;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private UsePresenter usePresenter;
    /**
     * Page number sent with each request, counted from 1.
     */
    int page = 1;
    /**
     * Holds every row loaded since the last reset, across all pages; the adapter shows this same
     * list.
     */
    List<JobListEntity.ListBean.DataBean> allData = new ArrayList<>();

    private String education = "";//学历
    /**
     * experience and type are set only from JobFilterEvent, and search only when the keyword box
     * triggers its search action; empty strings are sent unchanged.
     */
    private String experience = "";
    private String type = "";
    private String search = "";
    /**
     * The list requests in flight. A new search, filter or refresh drops them, so a late page of
     * the old list is not added to the new one.
     */
    private final CompositeDisposable listRequests = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_job;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {
        // Disposables passed in here join listRequests, so that a later clear() disposes of them.
        listRequests.add(disposable);
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("找工作");
        usePresenter = new UsePresenter(this);
        // The adapter starts over the still-empty allData list, which later loads fill in place.
        jobListAdapter = new FindJobsAdapter(R.layout.item_mine_favorites_view, allData);
        recyclerView.setAdapter(jobListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                tvCity.setText(aMapLocation.getCity());
                city = aMapLocation.getCity();
                Log.i("TAG", "----" + aMapLocation.getCity());
            }
        });

        // The location callback may not have run yet, so this first request can go out with an
        // empty city.
        initJopList();
    }

    final void initJopList() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", FastData.getToken());
        parms.put("wxapp_id", "10001");
        parms.put("city", city);
        parms.put("page", page);
        parms.put("education", education);
        parms.put("search", search);
        parms.put("experience", experience);
        parms.put("type", type);
        usePresenter.joblist(Util.body(parms), response -> {
            if (response.getCode() == 1) {
                List<JobListEntity.ListBean.DataBean> data = response.getData().getList().getData();
                // Example: if page 2 returns 0 rows, nothing is appended, the footer switches to
                // no-more-data and the page 1 rows stay on screen.
                if (data.size() > 0) {
                    allData.addAll(data);
                }
                if (data.size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Passes the same allData list back, so the adapter keeps showing the accumulated
                // rows.
                jobListAdapter.setNewData(allData);
                jobListAdapter.notifyDataSetChanged();
                // The empty view is set only when no row has been loaded at all since the last
                // reset.
                if (allData.size() == 0) {
                    jobListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_address, "暂无数据"));
                }
                // Reattached on every response; it reads allData when the row is clicked, so the
                // position maps into the accumulated list.
                jobListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The job id is sent as a string under the key "work_id".
                        bundle.putString("work_id", "" + allData.get(position).getJob_id());
                        ActivityUtils.startActivity(bundle, FindJobActivity.this, WorkDetailsActivity.class);
                    }
                });
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
                // no toast for connection errors
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        ivVoices.setOnClickListener(view -> {
            TtSpeekDialog.initDialog(this);
        });
        edKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //按下键盘上的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Paging and search are reset first, then the list is emptied and pending
                    // requests are disposed of, so a late page of the old search is not appended.
                    // No-more-data is also cleared before the new request; returning true for
                    // other editor actions marks them as handled.
                    page = 1;
                    search = edKey.getText().toString();
                    allData.clear();
                    jobListAdapter.notifyDataSetChanged();
                    listRequests.clear();
                    smartRefreshLayout.setNoMoreData(false);
                    initJopList();
                    return false;
                }
                return true;
            }
        });
        lineFilter.setOnClickListener(view -> {
            ActivityUtils.startActivity(this, ScreeningWorkActivity.class);
        });
        tvCity.setOnClickListener(view -> {
            CityPicker.from(this)
                    .enableAnimation(true)
                    .setLocatedCity(null)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                            // Picker names are given without the "市" suffix, so it is added here;
                            // onLocate strips it off again before handing the name back.
                            tvCity.setText(data.getName() + "市");
                            city = data.getName() + "市";
                            page = 1;
                            allData.clear();
                            jobListAdapter.notifyDataSetChanged();
                            listRequests.clear();
                            smartRefreshLayout.setNoMoreData(false);
                            initJopList();
                        }

                        @Override
                        public void onLocate() {
                            //模拟定位：延时后把当前显示的城市作为定位结果回传，去掉“市”，选中时与列表中的城市一样补上
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.from(FindJobActivity.this).locateComplete(new LocatedCity(tvCity.getText().toString().replaceFirst("市$", ""), "", "101280601"), LocateState.SUCCESS);
                                }
                            }, 3000);

                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so page 1 becomes 2 and the reply is
                // appended to the rows already shown; the footer closes at once.
                page = page + 1;
                refreshLayout.finishLoadMore();
                initJopList();
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The indicator is closed at once; page, list and pending requests are reset
                // before the reload.
                refreshLayout.finishRefresh();
                page = 1;
                allData.clear();
                jobListAdapter.notifyDataSetChanged();
                listRequests.clear();
                initJopList();
            }
        });
    }

    @Subscribe
    public void JobFilterEvent(JobFilterEvent jobFilterEvent) {
        education = jobFilterEvent.getEducation();
        experience = jobFilterEvent.getExperience();
        type = jobFilterEvent.getType();
        allData.clear();
        jobListAdapter.notifyDataSetChanged();
        page = 1;
        listRequests.clear();
        smartRefreshLayout.setNoMoreData(false);
        initJopList();
    }

    /**
     * Resets paging, empties the list and fills the keyword box, but sends no request and leaves
     * search unchanged. The list reloads only when the search action is triggered.
     */
    @Subscribe
    public void SpeekEvent(SpeekEvent speekEvent) {
        page = 1;
        allData.clear();
        jobListAdapter.notifyDataSetChanged();
        edKey.setText(speekEvent.getKeywork());
    }

}
