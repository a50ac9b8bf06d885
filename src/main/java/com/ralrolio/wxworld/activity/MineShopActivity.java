/*
 * Runs the points-exchange shop screen: a banner carousel, a grid of goods categories and a paged
 * grid of recommended goods, each filled from a request made through UsePresenter. initDatas
 * creates the presenter and starts the three requests, so every request method needs it to have
 * run first. configViews wires refresh, load-more and search, which change the shared page,
 * strSearchKey and allDate before calling goodsList. goodsList adds each returned page to allDate,
 * the same list the goods adapter shows. Taps on categories, goods and banners open other
 * activities, passing ids or links as Bundle strings.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ralrolio.wxworld.adapter.GoodsListAdapter;
import com.ralrolio.wxworld.adapter.GoodsTypeAdapter2;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.BannerEntity;
import com.ralrolio.wxworld.entity.CateEntity;
import com.ralrolio.wxworld.entity.GoodsListEntity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.stx.xhb.androidx.XBanner;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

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

public class MineShopActivity extends BaseActivity {
    @BindView(R.id.xbanner)
    XBanner banner;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.type_recyclerview)
    RecyclerView typeRecyclerView;
    @BindView(R.id.goods_list_recyview)
    RecyclerView goodsListRecyView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_voices)
    ImageView ivVoices;
    /**
     * Created in initDatas; the banner, category, goods and exchange requests all go through it.
     */
    private UsePresenter usePresenter;
    private GoodsListAdapter goodsListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_shop;
    }

    List<String> list = new ArrayList<>();


    /**
     * Load-more increments it, and refresh and the search button reset it to 1; goodsList sends it
     * as a string, so page 3 goes out as "3".
     */
    private int page=1;//默认加载的第一页
    /**
     * The search term sent with every goods request. Search and refresh take it from the input
     * box; load-more keeps it, so later pages stay within the same search.
     */
    private String strSearchKey = "";
    /**
     * Holds every goods page loaded since the last refresh or search, and is the list the goods
     * adapter was built with. Goods item clicks and the exchange dialog look up goods ids by
     * position in it, so its order must match the grid.
     */
    List<GoodsListEntity.ListBean.DataBean> allDate=new ArrayList<>();



    @Override
    public void initDatas() {
        barLayout.setTitle("积分商城");
        usePresenter = new UsePresenter(this);
        initBanner();
        goodsListAdapter = new GoodsListAdapter(R.layout.item_goods_list_view2, allDate);
        goodsListRecyView.setAdapter(goodsListAdapter);
        // Two columns, and canScrollVertically is false, so this grid never scrolls on its own.
        goodsListRecyView.setLayoutManager(new GridLayoutManager(this,2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // At startup page is 1 and strSearchKey is empty, so the first goods request fetches page
        // 1 with no search.
        goodsType();
        goodsList();
    }

    /**
     * Fetches the categories. On code 1 it builds a four-column, non-scrolling grid from the
     * returned list; any other code shows the server message as a toast.
     */
    private void goodsType() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        usePresenter.categoryGoods(Util.body(map), cateEntityResponse -> {
            if (cateEntityResponse.getCode() == 1) {
                List<CateEntity.ListBean> list = cateEntityResponse.getData().getList();
                GoodsTypeAdapter2 adapter = new GoodsTypeAdapter2(R.layout.item_view_goods_type, list);
                typeRecyclerView.setAdapter(adapter);
                typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        Bundle bundle = new Bundle();
                        // The id is joined to an empty string so it goes into the Bundle as text,
                        // for example 5 becomes "5".
                        bundle.putString("cate_id", "" + list.get(i).getCategory_id());
                        ActivityUtils.startActivity(bundle,MineShopActivity.this, ShopListActivity.class);
                    }
                });

            } else {
                ToastUtils.showShort(cateEntityResponse.getMessage());
            }
        }, throwable -> {
            // Only timeouts and unknown-host failures show a toast; every failure is logged with
            // its message.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    /**
     * Requests one page of recommended points-exchange goods for the current page and
     * strSearchKey, with an empty category.
     */
    private void goodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_recommend", "1");
        map.put("page", page+"");
        map.put("category_id", "");
        // An empty term sends an empty search.
        map.put("search", strSearchKey);
        map.put("is_points_exchange", "1");
        map.put("wxapp_id", "10001");
        usePresenter.Goodslists(Util.body(map), goodsListEntityResponse -> {
            if (goodsListEntityResponse.getCode() == 1) {
                List<GoodsListEntity.ListBean.DataBean> data = goodsListEntityResponse.getData().getList().getData();
                // The box is emptied after every successful response, so the next refresh sends
                // an empty search.
                edKey.setText("");
                // A page with items is appended; an empty page leaves allDate unchanged and
                // switches the footer to no more data. For example, 10 items on page 1 and none on
                // page 2 leave 10 items and stop load-more.
                if (data.size()>0){
                    allDate.addAll(data);
                }else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                goodsListAdapter.setNewData(allDate);
                goodsListAdapter.notifyDataSetChanged();
                // Both listeners are set again on every successful response; an item tap opens
                // GoodsDetailsActivity with the goods id at that position in allDate.
                goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", "" + allDate.get(i).getGoods_id());
                        ActivityUtils.startActivity(bundle,MineShopActivity.this, GoodsDetailsActivity.class);

                    }
                });
                goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                        // A child tap opens a centred dialog at 0.7 of the screen width that a
                        // touch outside cannot close. Close and cancel only dismiss it; confirm
                        // opens SureOrderActivity for the same goods and then dismisses.
                        new TDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.dialog_dh_view)
                                .setScreenWidthAspect(MineShopActivity.this, 0.7f)
                                .setGravity(Gravity.CENTER)
                                .setCancelableOutside(false)
                                .addOnClickListener(R.id.iv_close,R.id.tv_sure,R.id.tv_cancel)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {

                                    }
                                })
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        switch (view.getId()){
                                            case R.id.iv_close:
                                            case R.id.tv_cancel:
                                                tDialog.dismiss();
                                                break;
                                            case R.id.tv_sure:
                                                Bundle bundle = new Bundle();
                                                // i is the position captured from the child click,
                                                // read from allDate when confirm is pressed.
                                                bundle.putString("goodsid", "" + allDate.get(i).getGoods_id());
                                                ActivityUtils.startActivity(bundle,MineShopActivity.this, SureOrderActivity.class);
                                                tDialog.dismiss();
                                                break;

                                        }

                                    }
                                })
                                .create()
                                .show();
                    }
                });
            } else {
                ToastUtils.showShort(goodsListEntityResponse.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    /**
     * Builds a one-unit exchange request with SKU "0" and the stored token; the success callback
     * only reads the response code. goods_id is put as an int, not a string.
     */
    private void exchangerGoods(int id){
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        map.put("goods_num", "1");
        map.put("goods_sku_id", "0");
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        usePresenter.exchangeGoods(Util.body(map), goodsPayEntityResponse -> goodsPayEntityResponse.getCode(), throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    /**
     * Fetches banners of type "1". On code 1 it copies each entry's image file path into a new
     * BannerEntity, in the order the server returned them.
     */
    private void initBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("wxapp_id", "10001");
        usePresenter.banner(Util.body(map), bannerEntityResponse -> {
            if (bannerEntityResponse.getCode() == 1) {
                BannerEntity data = bannerEntityResponse.getData();
                List<BannerEntity> list = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    list.add(new BannerEntity(data.getList().get(i).getImage().getFile_path()));
                }
                banner.setBannerData(list);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        BannerEntity bannerEntity = (BannerEntity) model;
                        // Each page loads the image path at its position into the banner view,
                        // with corners rounded by a radius of 30.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                        Glide.with(MineShopActivity.this).load(list.get(position).getUrl()).apply(options).into((ImageView) view);
                    }
                });

                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes the server list in the same order used to build the
                        // banner data. The web page opens only when that entry has a non-empty
                        // link; otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(data.getList().get(position).getUrlX())) {
                            bundle.putString("url", data.getList().get(position).getUrlX());
                            ActivityUtils.startActivity(bundle, MineShopActivity.this, BaseWebLinkUrlActivity.class);
                        }
                    }
                });
            } else {
                ToastUtils.showShort(bannerEntityResponse.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay runs only while the activity is in the foreground; onPause stops it.
        banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void configViews() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The load-more indicator is finished at once, before the request returns; page is
                // incremented before goodsList reads it.
                refreshLayout.finishLoadMore();
                page++;
                goodsList();
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Resets to page 1, empties allDate and takes the box text as the new search term,
                // so the next response replaces the grid.
                refreshLayout.finishRefresh();
                page=1;
                allDate.clear();
                strSearchKey = edKey.getText().toString();
                goodsList();
            }
        });
        tvMore.setOnClickListener(view -> {
            ActivityUtils.startActivity(this,ShopListActivity.class);
        });
        ivVoices.setOnClickListener(view -> {
            TtSpeekDialog.initDialog(this);
        });

       // Same reset as refresh, but without the pull indicator.
       btnSearch.setOnClickListener(v-> {
            page=1;
           allDate.clear();
           strSearchKey = edKey.getText().toString();
           goodsList();
       });


    }
    @Subscribe
    public void SpeekEvent(SpeekEvent event){
        // A spoken keyword only fills the search box. It is sent with the next search or refresh.
        edKey.setText(event.getKeywork());
    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns the activity itself.
        return this;
    }

}
