/*
 * Shows a points-exchange goods list beside a category column. goodsType loads the categories and
 * selects one, either the one whose id matches the cate_id extra or else the first, then loads
 * that category's goods through getCateList. getCateList requests one page of goods for the
 * current page number, category and search text, and appends the results to allDate, the list the
 * goods adapter shows. Search, pull-to-refresh and a category tap set page back to 1 and empty
 * allDate before asking again, while load-more raises page by one and keeps what is already shown.
 * page, category_id, strSearchKey and allDate are shared by all of these paths.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ralrolio.wxworld.adapter.CateAdapter;
import com.ralrolio.wxworld.adapter.GoodsListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.CateEntity;
import com.ralrolio.wxworld.entity.GoodsListEntity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ShopListActivity extends BaseActivity {
   @BindView(R.id.type_recyclerview) RecyclerView typeRecyclerView;
   @BindView(R.id.base_title_layout) CrosheTabBarLayout barLayout;
    @BindView(R.id.goodslist_recyclerview) RecyclerView goodsListRecyclerView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_search_key) EditText edSearchKey;
    @BindView(R.id.btn_search) Button btnSearch;
    private UsePresenter usePresenter;
    GoodsListAdapter goodsListAdapter;
    /**
     * category_id and strSearchKey hold the filter of the last request, which load-more and
     * refresh reuse, and both start empty.
     */
    String category_id="";
    private String strSearchKey="";
    int page = 1;
    /**
     * allDate is the one list handed to GoodsListAdapter, so clearing it or adding to it changes
     * what is shown once the adapter is notified.
     */
    List<GoodsListEntity.ListBean.DataBean>allDate=new ArrayList<>();
    /**
     * The requests in flight. A category tap, made once the categories are in, drops them, so a
     * late page of the old category is not added to the new one.
     */
    private final CompositeDisposable requests=new CompositeDisposable();

    @Override
   public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
   public void initDatas() {
       barLayout.setTitle("积分兑换");
       usePresenter=new UsePresenter(this);
       goodsListAdapter = new GoodsListAdapter(R.layout.item_goods_list_view,allDate);
       goodsListRecyclerView.setAdapter(goodsListAdapter);
       // Vertical scrolling is switched off for this RecyclerView, so the list does not scroll by
       // itself, and a grid with span 1 lays out one item per row.
       goodsListRecyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
           @Override
           public boolean canScrollVertically() {
               return false;
           }
       });
       // The first goods request is sent from inside goodsType's response once a category has been
       // chosen, so the list stays empty until the categories arrive.
       goodsType();




    }

    @Override
   public void configViews() {
        btnSearch.setOnClickListener(view -> {
            /**
             * 点击搜索按钮
             */
                strSearchKey =edSearchKey.getText().toString();
                // A new search starts again at page 1 with the shown list emptied, and
                // setNoMoreData(false) turns load-more back on after an earlier empty page. The
                // current category is kept.
                page = 1;
                //清空列表数据
                allDate.clear();
                goodsListAdapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
                //调取接口数据
                getCateList(category_id,strSearchKey);

        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
               // page is raised before the request so that getCateList sends the next page number;
               // for example, after pages 1 and 2 have loaded, this sends page 3.
               page++;

               refreshLayout.finishLoadMore();
               getCateList(category_id,strSearchKey);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Refresh keeps the current search text and category and reloads from page 1.
                page=1;
                //清空列表数据
                allDate.clear();
                goodsListAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                getCateList(category_id,strSearchKey);
            }
        });
    }

    private void goodsType() {
       // wxapp_id is the only parameter the category request sends.
       Map map=new HashMap();
       map.put("wxapp_id","10001");
       usePresenter.categoryGoods(Util.body(map),
               (response -> {
                   if(response.getCode()==1){
                       //获取全部分类商品列表
                       List<CateEntity.ListBean> allList = response.getData().getList();
                       // When the cate_id extra is present, it is parsed as an int and compared
                       // with each category id. For example, an extra of "7" selects and loads the
                       // category with id 7 and unselects all the others. If no id matches,
                       // nothing is selected and no goods request is sent.
                       if(!TextUtils.isEmpty(getIntent().getStringExtra("cate_id"))){
                           //说明不为空
                           for(int i=0;i<allList.size();i++){
                             if(allList.get(i).getCategory_id()==Integer.parseInt(getIntent().getStringExtra("cate_id"))){
                                 //选中
                                 allList.get(i).setSelect(true);
                                 category_id=allList.get(i).getCategory_id()+"";
                                 getCateList(category_id,"");

                             }else {
                                 allList.get(i).setSelect(false);

                             }

                           }
                       }else {
                           //为空，默认选中第一个
                           for(int i=0;i<allList.size();i++){
                               // Without the extra, index 0 is selected and loaded, and an empty
                               // category list selects nothing and sends no goods request.
                               if(i==0){
                                   //选中
                                   allList.get(i).setSelect(true);
                                   category_id=allList.get(i).getCategory_id()+"";
                                   getCateList(category_id,"");

                               }else {
                                   allList.get(i).setSelect(false);

                               }

                           }
                       }

                      CateAdapter adapter=new CateAdapter(R.layout.item_game_type,allList);
                       typeRecyclerView.setAdapter(adapter);
                       typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                           @Override
                           public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                               // The loop selects the tapped position and unselects every other
                               // one, so exactly one category is selected afterwards.
                               List<CateEntity.ListBean> alList = adapter.getData();
                               for(int i=0;i<alList.size();i++){
                                   if(i==position){
                                       alList.get(position).setSelect(true);
                                       category_id=alList.get(position).getCategory_id()+"";
                                       allDate.clear();
                                       goodsListAdapter.notifyDataSetChanged();
                                       // requests is cleared before getCateList runs, so only the
                                       // requests already in flight are disposed and the new
                                       // category's request is added afterwards.
                                       requests.clear();
                                       page=1;
                                       // An empty search is sent here, and strSearchKey is emptied
                                       // too, so later load-more and refresh page the same list.
                                       strSearchKey="";
                                       refreshLayout.setNoMoreData(false);
                                       getCateList(category_id,"");

                                   }else {
                                       alList.get(i).setSelect(false);
                                   }
                               }
                               // Passing the adapter's own list to setNewData and then calling
                               // notifyDataSetChanged redraws the items with their new selection
                               // marks.
                               adapter.setNewData(alList);
                               adapter.notifyDataSetChanged();

                           }
                       });

                   }else {
                       ToastUtils.showShort(response.getMessage());
                   }
               }),
               throwable -> {
             // A timeout or an unknown host shows a toast, a refused connection shows nothing, and
             // every failure, of any type, is logged.
             if (throwable instanceof SocketTimeoutException) {
                 ToastUtils.showShort("网络请求超时");
             } else if (throwable instanceof ConnectException) {
                 // no message for a refused connection
             } else if (throwable instanceof UnknownHostException) {
                 ToastUtils.showShort("当前网络不可用，请稍后再试。");
             }
             Log.i("TAG", "ssss" + throwable.getMessage());
         });
    }

    final void getCateList(String category_id, String strSearchKey) {
       Map map=new HashMap();
       // Each request sends page as text together with the category, the search text and two fixed
       // flags, is_recommend 0 and is_points_exchange 1.
       map.put("is_recommend","0");
       map.put("page",page+"");
       map.put("category_id",category_id);
       map.put("search",strSearchKey);
       map.put("is_points_exchange","1");
       map.put("wxapp_id","10001");
        usePresenter.Goodslists(Util.body(map),
                (response -> {
                    if(response.getCode()==1){
                        //获取列表数据
                        List<GoodsListEntity.ListBean.DataBean> data = response.getData().getList().getData();
                        goodsListAdapter.setNewData(allDate);
                        goodsListAdapter.notifyDataSetChanged();
                        // A non-empty page is appended after what is already shown, and an empty
                        // page ends load-more. For example, a search with no hits on page 1 stops
                        // load-more and, because allDate is still empty, shows the empty view.
                        if(data.size()>0){
                            allDate.addAll(data);

                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if(allDate.size()==0){
                            //显示默认图片信息
                            goodsListAdapter.setEmptyView(Util.getView(this,R.layout.empt_no_address,"暂无数据"));
                        }
                        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Both listeners read the goods id from the adapter's data at the
                                // tapped position and pass it as the string extra goodsid. A tap
                                // on a child view opens SureOrderActivity and a tap on the item
                                // opens GoodsDetailsActivity. Setting the listeners on each
                                // response replaces the earlier ones.
                                int goods_id = goodsListAdapter.getData().get(position).getGoods_id();
                                Bundle bundle=new Bundle();
                                bundle.putString("goodsid",goods_id+"");
                                ActivityUtils.startActivity(bundle,ShopListActivity.this,SureOrderActivity.class);

                            }
                        });
                        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                int goods_id = goodsListAdapter.getData().get(position).getGoods_id();
                                Bundle bundle=new Bundle();
                                bundle.putString("goodsid",goods_id+"");
                                ActivityUtils.startActivity(bundle,ShopListActivity.this, GoodsDetailsActivity.class);

                            }
                        });

                    }else {
                        ToastUtils.showShort(response.getMessage());
                    }

                }),
                throwable -> {
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                        // no message for a refused connection
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
    }

    @Override
   public void addDisposable(@NotNull Disposable disposable) {
        // The disposables collected here are the ones a category tap disposes through
        // requests.clear().
        requests.add(disposable);
    }

    @NotNull
    @Override
   public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
