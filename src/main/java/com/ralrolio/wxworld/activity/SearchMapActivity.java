/*
 * Runs a place search by keyword against two sources, the app server (getMarketList through
 * UsePresenter.searchMap) and AMap input tips (doSearchQuery, answered in onGetInputtips), and
 * shows both in one list. Both paths write into mCurrentTipList, which searchAddressAdapter
 * displays, and the tip callback appends rather than replaces, so callers clear the list before a
 * new search. Tapping a result either opens RidingNavActivity or posts a sticky AddressEvent and
 * finishes, chosen by the "type" intent extra. Past keywords are kept per user in RecordsDao,
 * loaded off the main thread into a TagFlowLayout, and a tapped tag searches again with the source
 * of the selected tab.
 */
package com.ralrolio.wxworld.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.SearchAddressAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.event.AddressEvent;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.db.RecordsDao;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.utils.titles.ColorFlipPagerTitleView;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 地点搜索
 */
public class SearchMapActivity extends BaseActivity implements Inputtips.InputtipsListener {

    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.serchrecycleview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_voices)
    ImageView ivVoices;
    SearchAddressAdapter searchAddressAdapter;
    private List<PoiItem> mDatas = new ArrayList<>();
    private PoiSearch poiSearch;//poi搜索
    private PoiSearch.Query query;//poi 城市参数
    private LatLonPoint searchLatlonPoint;//中心点的坐标

    @BindView(R.id.tv_city)
    TextView tvCity;

    //存储输入提示的数据
    private List<Tip> mCurrentTipList = new ArrayList<>();//提示列表
    private List<Tip> searchServiceList = new ArrayList<>();//搜索列表
    /**
     * City name used to scope AMap tips; it stays empty until the second location callback in
     * initDatas fills it, and doSearchQuery turns on city limiting with whatever value it holds
     * then.
     */
    private String city = "";

    /************************************搜索历史记录**********************************************/
    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;
    @BindView(R.id.iv_arrow)
    ImageView moreArrow;
    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    //默认限制数量
    private final int DEFAULT_RECORD_NUMBER = 8;
    //记录list，adapter
    private List<String> recordList = new ArrayList<>();
    /**
     * Assigned in initDatas only after the first initData() call, which is why initData checks it
     * for null before pushing new records.
     */
    private TagAdapter mRecordsAdapter;
    //数据库dao
    private RecordsDao mRecordsDao;

    private String[] mTitle = new String[]{"站内数据", "高德数据"};
    /**
     * Tab titles for the indicator: index 0 is the in-site server data (requestType 1), index 1 is
     * the AMap data (requestType 2).
     */
    private List<String> mDataList = Arrays.asList(mTitle);
    private FragmentContainerHelper mFragmentContainerHelper;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;//标题
    /**
     * Set only by tab clicks; it decides which source a tapped history tag searches, while the
     * search button always uses the server path.
     */
    private int requestType = 1;//1：站内  2：高德
    private UsePresenter usePresenter;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    @Override
    protected void onDestroy() {
        // The records database is closed and its change listener removed before the base class
        // tears the activity down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_map;
    }

    @Override
    public void initDatas() {
        // Setup order matters here: the adapter must exist before configViews attaches its click
        // listener, and mRecordsDao must exist before the "key" search below, because both search
        // paths store the keyword through it.
        usePresenter = new UsePresenter(this);
        searchAddressAdapter = new SearchAddressAdapter(R.layout.item_search_map_view, mCurrentTipList);
        recyclerView.setAdapter(searchAddressAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initMagicIndicator();

        // The located city name goes into the label, which getMarketList sends as the "city"
        // parameter; a search started from the "key" extra may run before this asynchronous
        // callback and send the label's earlier text.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                tvCity.setText(amapLocation.getCity());
            }
        });
        //创建数据库
        String username = FastData.getUserid();
        // History records are scoped to the current user id, so each user sees only their own
        // keywords.
        mRecordsDao = new RecordsDao(this, username);
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                city = amapLocation.getCity();
            }
        });
        // A non-empty "key" extra fills the box and starts a server search at once, without
        // waiting for a tab tap or the button.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            edKey.setText(getIntent().getStringExtra("key"));
            getMarketList(edKey.getText().toString());
        }
        // Loads the saved keywords asynchronously; the result lands on the main thread later and
        // refreshes the tag adapter.
        initData();
        //记录adapter
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each tag is inflated with attachToRoot false so the flow layout itself places
                // it.
                TextView tv = (TextView) LayoutInflater.from(SearchMapActivity.this).inflate(R.layout.tv_history,
                        tagFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                //将记录填充至搜索框
                edKey.setText("");
                // The tag's keyword replaces the box text; position indexes recordList, which
                // initData swaps for the latest loaded list.
                edKey.setText(recordList.get(position));
                // Puts the cursor after the filled text.
                edKey.setSelection(edKey.length());
                // Cleared first because onGetInputtips appends to this list instead of replacing
                // it.
                mCurrentTipList.clear();
                if (requestType == 1) {
                    getMarketList(edKey.getText().toString());
                } else {
                    doSearchQuery();
                }
            }
        });
        //长按搜索记录项事件
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                // Long press deletes the pressed keyword after confirmation, then reloads the
                // history so the tags match the database.
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除指定记录
                        mRecordsDao.deleteRecord(recordList.get(position));
                        initData();
                    }
                });
            }
        });
        //判断历史记录是否超过一行
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当且仅当true代表历史记录超过1行
                boolean moreThanOneLine = tagFlowLayout.isOverFlow();
                //超过显示箭头，不足则不显示
                if (tagFlowLayout.isLimit() && moreThanOneLine) {
                    // The arrow shows only while the layout is limited to one line and the tags
                    // overflow it; the listener runs on every layout pass and is never removed.
                    moreArrow.setVisibility(View.VISIBLE);
                    return;
                }
                moreArrow.setVisibility(View.GONE);
            }
        });
        //显示更多历史记录事件
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the limit and refreshing lets all tags show; the next layout pass then
                // hides the arrow since isLimit is false.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        //清空记录按钮
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //设置单行显示
                        tagFlowLayout.setLimit(true);
                        //清空用户名下所有记录
                        mRecordsDao.deleteUsernameAllRecords();
                        // Reloading after clearing yields an empty list, which hides the whole
                        // history block in initData.
                        initData();
                    }
                });
            }
        });
        // A picked city only changes the label, which feeds the server search; the AMap tip city
        // in the city field is not touched by the picker.
        tvCity.setOnClickListener(v -> {
            CityPicker.from(SearchMapActivity.this)
                    .enableAnimation(true)
                    .setLocatedCity(null)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                            tvCity.setText(data.getName());
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLocate() {
                            // On a locate request the picker is answered after 3000 ms with the
                            // label's current text as the located city, plus fixed province, code
                            // and extra arguments.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.from(SearchMapActivity.this).locateComplete(new LocatedCity(tvCity.getText().toString(), "安徽", "101280601"), 132);
                                }
                            }, 3000);
                        }
                    })
                    .show();
        });
    }

    /**
     * The confirm button runs the given listener; the cancel button has no listener and only
     * closes the dialog.
     */
    private void showDialog(String message, @NonNull DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Reads at most DEFAULT_RECORD_NUMBER (8) keywords on an IO thread and handles them on the
     * main thread, where views may be touched.
     */
    private void initData() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> records) throws Exception {
                //清空当前数据
                recordList.clear();
                // The field now points at the returned list, so the adapter, built on the old
                // list, must be handed the new one through setData below.
                recordList = records;
                // No records, or a null result, hides the history block; otherwise it is shown.
                if (recordList == null || recordList.size() == 0) {//如果记录没有
                    mHistoryContent.setVisibility(View.GONE);
                } else {
                    mHistoryContent.setVisibility(View.VISIBLE);
                }
                if (null != mRecordsAdapter) {
                    //更新数据
                    mRecordsAdapter.setData(recordList);
                    //刷新页面
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });
    }

    private void initMagicIndicator() {
        //标题栏背景颜色
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_white));

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles over the full bar width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);//滚动中心点
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16f);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_666666));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_333333));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //指示器
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Switching to the AMap tab clears and redraws the list right away, then
                        // queries tips only when the box has text; an empty box leaves the list
                        // empty.
                        if (index == 1) {
                            requestType = 2;
                            if (!TextUtils.isEmpty(edKey.getText().toString())) {
                                // The map tips replace the results shown, as a tapped history tag
                                // does.
                                mCurrentTipList.clear();
                                searchAddressAdapter.notifyDataSetChanged();
                                doSearchQuery();
                            }
                        } else {
                            // Switching back to the server tab does not clear here; getMarketList
                            // clears the list itself once a successful response arrives.
                            requestType = 1;
                            if (!TextUtils.isEmpty(edKey.getText().toString())) {
                                getMarketList(edKey.getText().toString());
                            }
                        }
                    }
                });
                return colorFlipPagerTitleView;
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
        // The helper drives the indicator line animation when handlePageSelected is called in the
        // title click handler; no fragments are switched.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * 开始搜索
     */
    private void doSearchQuery() {
        // Builds a tip query for the current text within the current city; results come back
        // asynchronously to onGetInputtips on this activity.
        String newText = edKey.getText().toString();
        // The tip query is limited to the city the location callback filled in.
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
        inputTips.setInputtipsListener(this);
        // City limiting is set on the query object after it was handed to Inputtips but before the
        // request is sent.
        inputquery.setCityLimit(true);
        inputTips.requestInputtipsAsyn();
        // The keyword is saved as soon as the request is sent, whether or not any tips come back.
        if (!TextUtils.isEmpty(newText)) {
            //将数据添加到数据库中
            mRecordsDao.addRecords(newText);
        }
    }

    @Override
    public void configViews() {
        // The button clears the list and always runs the server search, which then also asks AMap
        // for tips.
        btnSearch.setOnClickListener(v -> {
            mCurrentTipList.clear();
            getMarketList(edKey.getText().toString());
        });
        // Voice input is handled by the dialog; a recognised SpeekEvent only fills the box and
        // does not start a search.
        ivVoices.setOnClickListener(v -> {
            TtSpeekDialog.initDialog(SearchMapActivity.this);
        });
        searchAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "type" extra picks what a tap does: 1 opens riding navigation with the
                // tapped point plus the caller's lat1/lng1 (0 when absent), 2 and 3 post the point
                // with its address and code 2, 4 posts it with its name, code 4 and type code.
                // Posts are sticky, so a subscriber that registers later still receives them; any
                // other type does nothing.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", mCurrentTipList.get(position).getPoint().getLatitude());
                    bundle.putDouble("lng", mCurrentTipList.get(position).getPoint().getLongitude());
                    bundle.putDouble("lat1", getIntent().getDoubleExtra("lat1", 0));
                    bundle.putDouble("lng1", getIntent().getDoubleExtra("lng1", 0));
                    ActivityUtils.startActivity(bundle, SearchMapActivity.this, RidingNavActivity.class);
                } else if (getIntent().getIntExtra("type", 0) == 2) {
                    EventBus.getDefault().postSticky(new AddressEvent(mCurrentTipList.get(position).getPoint().getLatitude(), mCurrentTipList.get(position).getPoint().getLongitude(), mCurrentTipList.get(position).getAddress(), 2, mCurrentTipList.get(position).getPoiID()));
                    finish();
                } else if (getIntent().getIntExtra("type", 0) == 3) {
                    EventBus.getDefault().postSticky(new AddressEvent(mCurrentTipList.get(position).getPoint().getLatitude(), mCurrentTipList.get(position).getPoint().getLongitude(), mCurrentTipList.get(position).getAddress(), 2, mCurrentTipList.get(position).getPoiID()));
                    finish();
                } else if (getIntent().getIntExtra("type", 0) == 4) {
                    EventBus.getDefault().postSticky(new AddressEvent(mCurrentTipList.get(position).getPoint().getLatitude(), mCurrentTipList.get(position).getPoint().getLongitude(), mCurrentTipList.get(position).getName(), 4, mCurrentTipList.get(position).getTypeCode(), mCurrentTipList.get(position).getPoiID()));
                    finish();
                }
            }
        });
    }

    @Subscribe
    public void SpeekEvent(SpeekEvent event) {
        edKey.setText(event.getKeywork());
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPoint() != null) {
                    mCurrentTipList.add(list.get(i));
                }
            }
            searchAddressAdapter.setNewData(mCurrentTipList);
            searchAddressAdapter.notifyDataSetChanged();
            // After filtering, an empty list shows the no-address placeholder view.
            if (mCurrentTipList.size() == 0) {
                searchAddressAdapter.setEmptyView(Util.getView(SearchMapActivity.this, R.layout.empt_no_address, "没有搜索到相关地点数据"));
            }
        }
    }

    /**
     * Sends app id, token, the city label's text and, when not empty, the keyword as a request
     * body; response code 1 means success, any other code shows the server message.
     */
    private void getMarketList(String text) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("wxapp_id", "10001");
        maps.put("token", FastData.getToken());
        maps.put("city", tvCity.getText().toString());
        if (!TextUtils.isEmpty(text)) {
            maps.put("search", text);
        }
        usePresenter.searchMap(Util.body(maps), response -> {
            if (response.getCode() == 1) {
                List<MarketListEntity.ListBean> mList = response.getData().getList();
                List<MarketListEntity.ListBean> mList2 = response.getData().getList2();
                // On success a non-empty keyword is saved to history before the results are shown.
                if (!TextUtils.isEmpty(text)) {
                    mRecordsDao.addRecords(text);
                }
                List<Tip> tips = new ArrayList<>();
                mCurrentTipList.clear();
                // No server results means AMap tips are the only content, so the tip query starts
                // right away.
                if (mList.size() == 0){
                    doSearchQuery();
                }
                // Each server item becomes a Tip whose name is its address, whose point comes from
                // the lat and lng strings, and whose ID is the network id; the type code "001"
                // marks it as a server result.
                for (int i = 0; i < mList.size(); i++) {
                    Tip tip = new Tip();
                    tip.setAddress(mList.get(i).getAddress());
                    tip.setName(mList.get(i).getAddress());
                    tip.setPostion(new LatLonPoint(Double.valueOf(mList.get(i).getLat()), Double.valueOf(mList.get(i).getLng())));
                    tip.setID(mList.get(i).getNetwork_id() + "");
                    tip.setTypeCode("001");
                    tips.add(tip);
                    // The batch is published only at the last item, then the AMap query appends
                    // its tips after it; with 3 server items the list holds them at positions 0 to
                    // 2 and tips from position 3 on.
                    if (i == mList.size() - 1) {
                        mCurrentTipList.addAll(tips);
                        searchAddressAdapter.setNewData(mCurrentTipList);
                        searchAddressAdapter.notifyDataSetChanged();
                        doSearchQuery();
                    }
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            // A timeout and an unknown host each show a toast, a connect failure shows none, and
            // every error is logged.
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {//请求的地址不存在
            } else if (e instanceof UnknownHostException) {//域名解析失败
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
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
