/*
 * Shows the user's points balance and a list of point records filtered by a type code. On startup,
 * getUserData fills the balance text and getLists requests the records. Each successful response
 * appends to allData, the list the adapter was built on. Three filter buttons each highlight
 * themselves, set the type code, empty allData and request again. The fourth button opens the shop
 * screen. addDisposable gathers the Disposable objects it is given into one container, which
 * onDestroy disposes.
 */
package com.ralrolio.wxworld.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MineIntegralAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.IntegerListEntity;
import com.ralrolio.wxworld.fastdata.FastData;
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

public class MinenItegralRecordActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_all)
    AppCompatButton btnAll;
    @BindView(R.id.btn_sr)
    AppCompatButton btnSr;
    @BindView(R.id.btn_zc)
    AppCompatButton btnZc;
    @BindView(R.id.btn_dh)
    AppCompatButton btnDh;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private UsePresenter usePresenter;
    /**
     * Sent as the "page" form field, turned into a string by concatenating it with "".
     */
    private int page=1;
    /**
     * Filter code sent as "type": btnAll sets "0", btnSr "1" and btnZc "2". The initial "0"
     * matches the first request that initDatas makes.
     */
    private String type="0";
    private MineIntegralAdapter mineIntegralAdapter;
    /**
     * The one list the adapter shows. getLists appends to it and the filter buttons clear it, so
     * it has to stay the same instance for notifyDataSetChanged to reflect those changes.
     */
    private List<IntegerListEntity.ListBean.DataBean> allData=new ArrayList<>();
    /**
     * The requests this screen started; they are disposed when it is destroyed.
     */
    private final CompositeDisposable disposables=new CompositeDisposable();
    @Override
    public int getLayoutId() {
        return R.layout.activity_minen_itegral_record;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的积分");
        usePresenter=new UsePresenter(this);
        // The adapter is built on allData itself, so later appends to allData appear after a
        // notify without a new adapter.
        mineIntegralAdapter=new MineIntegralAdapter(R.layout.item_integral_mine_view,allData);
        recyclerView.setAdapter(mineIntegralAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getUserData();
        getLists();
    }

    /**
     * Builds the form fields, wraps them with Util.body and passes them to the presenter with a
     * success and an error callback. On code 1 it appends the page's records and refreshes; any
     * other code shows the server's message. On error, a timeout or unknown host shows a toast, a
     * ConnectException shows nothing, and every error is logged.
     */
    private void getLists() {
        Map map=new HashMap();
        map.put("wxapp_id","10001");
        map.put("token", FastData.getToken());
        map.put("page",""+page);
        map.put("type",""+type);
        usePresenter.integaralList(Util.body(map),r->{
            if (r.getCode()==1){
                List<IntegerListEntity.ListBean.DataBean> data=r.getData().getList().getData();
                // An empty page adds nothing, but the refresh below still runs, so a list just
                // cleared by a filter button is drawn empty.
                if (data.size()>0){
                    allData.addAll(data);
                }
                // Passes allData, the list the adapter already holds, and then forces a full
                // redraw.
                mineIntegralAdapter.setNewData(allData);
                mineIntegralAdapter.notifyDataSetChanged();
            }else {
                ToastUtils.showShort(r.getMessage());
            }
        },e->{
            if (e instanceof SocketTimeoutException){
                ToastUtils.showShort("网络请求超时");
            }else if (e instanceof ConnectException){

            }else if (e instanceof UnknownHostException){
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());

        });
    }

    @Override
    public void configViews() {
        // For example, tapping btnAll while type is "2" highlights btnAll and resets btnSr and
        // btnZc. It then sets type to "0", clears the shown records and requests the "0" records.
        // btnDh's background is not touched.
        btnAll.setOnClickListener(v->{
            btnAll.setBackgroundResource(R.drawable.btn_true);
            btnSr.setBackgroundResource(R.drawable.btn_false);
            btnZc.setBackgroundResource(R.drawable.btn_false);
            type="0";
            // Clearing before the request makes the old filter's records vanish at once; without
            // it the new records would be appended after them.
            allData.clear();
            mineIntegralAdapter.notifyDataSetChanged();
            getLists();
        });
        btnDh.setOnClickListener(v->{
            ActivityUtils.startActivity(this,MineShopActivity.class);
        });
        btnSr.setOnClickListener(v->{
            btnSr.setBackgroundResource(R.drawable.btn_true);
            btnAll.setBackgroundResource(R.drawable.btn_false);
            btnZc.setBackgroundResource(R.drawable.btn_false);
            type="1";
            allData.clear();
            mineIntegralAdapter.notifyDataSetChanged();
            getLists();
        });
        btnZc.setOnClickListener(v->{
            btnZc.setBackgroundResource(R.drawable.btn_true);
            btnAll.setBackgroundResource(R.drawable.btn_false);
            btnSr.setBackgroundResource(R.drawable.btn_false);
            type="2";
            allData.clear();
            mineIntegralAdapter.notifyDataSetChanged();
            getLists();
        });
    }

    /**
     * Requests the user's details with the same id and token fields and shows the user's points in
     * tvNum on code 1. Errors are handled the same way as in getLists.
     */
    private void getUserData() {
        Map map=new HashMap();
        map.put("wxapp_id","10001");
        map.put("token", FastData.getToken());
        usePresenter.userDetails(Util.body(map),r->{
           if (r.getCode()==1){
               r.getData().getUserInfo();
               r.getData().getMistake();
               // Concatenating with "" passes a string, because TextView.setText(int) would treat
               // a number as a string resource id.
               tvNum.setText(""+r.getData().getUserInfo().getPoints());
           }else {
               ToastUtils.showShort(r.getMessage());
           }
        },e->{
            if (e instanceof SocketTimeoutException){
                ToastUtils.showShort("网络请求超时");
            }else if (e instanceof ConnectException){

            }else if (e instanceof UnknownHostException){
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
        // Held until onDestroy; a CompositeDisposable that is already disposed disposes anything
        // added to it straight away.
        disposables.add(d);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending callbacks from touching views after the screen is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
