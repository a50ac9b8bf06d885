/*
 * Lists the membership cities passed in by the caller and lets the user pick one or open the
 * membership screen for it. Tapping a row stores that city, posts a sticky RefreshUserEvent and
 * closes the screen. Tapping a child view of a row opens OpenVipActivity for that city and keeps
 * this screen open.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.VipListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.event.RefreshUserEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class LookVipCityListActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_vip_city_list;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("会员城市列表");
        // The caller must put a Serializable list of GradeBean under the key list. The cast is
        // unchecked, so elements of another type only fail when an item is read.
        List<UserInfoEntity.GradeBean> list = (List<UserInfoEntity.GradeBean>) getIntent().getSerializableExtra("list");
        VipListAdapter vipListAdapter = new VipListAdapter(R.layout.item_vip_list_view, list);
        recyclerView.setAdapter(vipListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vipListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The city is stored through FastData before the event is posted, so anything
                // refreshing on that event can read the new value.
                FastData.setCity(list.get(position).getCity());
                // Posted as sticky, so a subscriber that registers after this screen has finished
                // still receives the refresh.
                EventBus.getDefault().postSticky(new RefreshUserEvent());
                finish();
            }
        });
        vipListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the city string of the tapped row is passed, under the key city.
                bundle.putString("city",list.get(position).getCity());
                ActivityUtils.startActivity(bundle, LookVipCityListActivity.this, OpenVipActivity.class);
            }
        });
    }

    @Override
    @NotNull
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }
}
