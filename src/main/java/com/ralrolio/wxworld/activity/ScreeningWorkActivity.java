/*
 * Filter screen for job search. It loads option lists through UsePresenter.baseSetting and turns
 * the education, salary, experience and job-type lists into four TagListEntity groups, in that
 * order, with the first tag of each preselected. ScreeningWorkAdapter displays the groups. The
 * confirm button reads back the selected tag text of each group by its position, posts a sticky
 * JobFilterEvent on the default EventBus and finishes. The group order built in getSetting and the
 * positions read in the confirm handler must stay in step.
 */
package com.ralrolio.wxworld.activity;

import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.ScreeningWorkAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.entity.JobFilterEvent;
import com.ralrolio.wxworld.entity.TagListEntity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 筛选
 */
public class ScreeningWorkActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UsePresenter usePresenter;
    private ScreeningWorkAdapter screeningWorkAdapter;
    /**
     * Groups are appended here on each successful getSetting response, and the adapter is given
     * this same list.
     */
    private List<TagListEntity> lists = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening_work;
    }
    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    public void initDatas() {
        barLayout.setTitle("找工作");

        // The presenter is created before getSetting, which uses it immediately.
        usePresenter = new UsePresenter(this);
        getSetting();
    }

    //配置信息
    private void getSetting() {
        Map<String, String> params = new HashMap<>();
        params.put("wxapp_id", "10001");
        // Groups are built only for code 1; any other code shows the server message and leaves the
        // adapter null.
        usePresenter.baseSetting(Util.body(params), entiityBaseResponse -> {
                if (entiityBaseResponse.getCode() == 1) {
                    BaseSettingEntiity data = entiityBaseResponse.getData();
                    data.getData().getCategory();
                    List<String> education = data.getData().getEducation();
                    List<String> money = data.getData().getMoney();
                    List<String> type = data.getData().getType();
                    List<String> experience = data.getData().getExperience();
                    data.getData().getPeople();
                    //学历
                    TagListEntity tagListEntity = new TagListEntity();
                    tagListEntity.setTitle("学历要求");
                    List<TagListEntity.ItemBean> mTags = new ArrayList<>();
                    for (int i = 0; i < education.size(); i++) {
                        if (i == 0) {
                            mTags.add(new TagListEntity.ItemBean(education.get(i), true));
                        } else {
                            mTags.add(new TagListEntity.ItemBean(education.get(i), false));
                        }
                    }
                    tagListEntity.setMtag(mTags);
                    lists.add(tagListEntity);
                    //薪资待遇
                    TagListEntity tagListEntity2 = new TagListEntity();
                    tagListEntity2.setTitle("薪资待遇(元)");
                    List<TagListEntity.ItemBean> mTags2 = new ArrayList<>();
                    for (int i = 0; i < money.size(); i++) {
                        if (i == 0) {
                            mTags2.add(new TagListEntity.ItemBean(money.get(i), true));
                        } else {
                            mTags2.add(new TagListEntity.ItemBean(money.get(i), false));
                        }
                    }
                    tagListEntity2.setMtag(mTags2);
                    lists.add(tagListEntity2);
                    //工作经验要求
                    TagListEntity tagListEntity3 = new TagListEntity();
                    tagListEntity3.setTitle("经验要求");
                    List<TagListEntity.ItemBean> mTags3 = new ArrayList<>();
                    for (int i = 0; i < experience.size(); i++) {
                        if (i == 0) {
                            mTags3.add(new TagListEntity.ItemBean(experience.get(i), true));
                        } else {
                            mTags3.add(new TagListEntity.ItemBean(experience.get(i), false));
                        }
                    }
                    tagListEntity3.setMtag(mTags3);
                    lists.add(tagListEntity3);
                    // Group 3 holds the job-type options, with the first entry selected.
                    TagListEntity tagListEntity5 = new TagListEntity();
                    tagListEntity5.setTitle("职业类型");
                    List<TagListEntity.ItemBean> mTags5 = new ArrayList<>();
                    for (int i = 0; i < type.size(); i++) {
                        if (i == 0) {
                            mTags5.add(new TagListEntity.ItemBean(type.get(i), true));
                        } else {
                            mTags5.add(new TagListEntity.ItemBean(type.get(i), false));
                        }
                    }
                    tagListEntity5.setMtag(mTags5);
                    lists.add(tagListEntity5);


                    // The adapter exists only from this point on; before it does, the confirm
                    // button returns early.
                    screeningWorkAdapter = new ScreeningWorkAdapter(R.layout.item_screeningwork_view, lists);
                    recyclerView.setAdapter(screeningWorkAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ScreeningWorkActivity.this));

                } else {
                    ToastUtils.showShort(entiityBaseResponse.getMessage());
                }
        }, e -> {
                if (e instanceof SocketTimeoutException) {//判断超时异常
                    ToastUtils.showShort("网络请求超时");
                }
                if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        btnCancel.setOnClickListener(v -> {
            // The screen finishes only when Util.isFastClick() returns true; otherwise the tap is
            // ignored.
            if (!Util.isFastClick()) {
                return;
            }
            finish();
        });
        btnSure.setOnClickListener(v -> {
            // Without the settings there are no groups to read, so the tap does nothing.
            if (screeningWorkAdapter == null) {
                return;
            }
            // Any group without a selected tag contributes an empty string to the event.
            String eduStr = "", moneyStr = "", expStr = "", typeStr = "";
            List<TagListEntity> data = screeningWorkAdapter.getData();
            // Positions map to fields as follows: 0 is education, 1 salary, 2 experience and 3 job
            // type; any further group is ignored.
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    List<TagListEntity.ItemBean> mTag = data.get(i).getMtag();
                    // If several tags in a group are selected, the last one in list order wins,
                    // because each match overwrites the value.
                    for (int j = 0; j < mTag.size(); j++) {
                        if (mTag.get(j).isSelect()) {
                            Log.i("TAG", mTag.get(j).getMtag());
                            eduStr = mTag.get(j).getMtag();
                        }
                    }
                }else if (i == 1){
                    List<TagListEntity.ItemBean> mTag = data.get(i).getMtag();
                    for (int j = 0; j < mTag.size(); j++) {
                        if (mTag.get(j).isSelect()) {
                            moneyStr = mTag.get(j).getMtag();
                        }
                    }
                } else if (i == 2) {
                    List<TagListEntity.ItemBean> mTag = data.get(i).getMtag();
                    for (int j = 0; j < mTag.size(); j++) {
                        if (mTag.get(j).isSelect()) {
                            Log.i("TAG", mTag.get(j).getMtag());
                            expStr = mTag.get(j).getMtag();
                        }
                    }
                }else if (i == 3) {
                    List<TagListEntity.ItemBean> mTag = data.get(i).getMtag();
                    for (int j = 0; j < mTag.size(); j++) {
                        if (mTag.get(j).isSelect()) {
                            Log.i("TAG", mTag.get(j).getMtag());
                            typeStr = mTag.get(j).getMtag();
                        }
                    }
                }
            }
            // postSticky keeps this as the latest sticky JobFilterEvent, so a subscriber that
            // registers after this screen finishes still receives it.
            EventBus.getDefault().postSticky(new JobFilterEvent(eduStr, moneyStr, expStr,typeStr));
            finish();
        });

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }
}
