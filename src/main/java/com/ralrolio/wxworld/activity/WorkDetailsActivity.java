/*
 * Shows one job's details. initDatas creates the presenter and requests job info for the id passed
 * in the "work_id" intent extra; the success callback fills the bound views, starts two Glide
 * loads whose targets set the circular avatars, and stores the contact number. configViews wires
 * three actions that send the same token, wxapp_id and job_id parameters: the ivSc icon toggles
 * the favourite through likejob, btnTd applies through wantjob, and ivCall opens a TDialog whose
 * bind and click listeners read link_mobile. The fields isLike and link_mobile are the state that
 * the response callbacks share with these handlers.
 */
package com.ralrolio.wxworld.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.JobInfoEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.timmy.tdialog.TDialog;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WorkDetailsActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tag)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_gs_name)
    TextView tvGsName;
    @BindView(R.id.tv_gs_desc)
    TextView tvGsDesc;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_fbz_zw)
    TextView tvFbzZw;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_gs_head)
    ImageView ivGsHead;
    @BindView(R.id.btn_td)
    AppCompatButton btnTd;

    /**
     * Package-private so the call dialog listeners can read it; null until a successful job info
     * response assigns it.
     */
    String link_mobile;
    private UsePresenter usePresenter;
    /**
     * Mirrors the icon shown in ivSc: set from is_like on load, then flipped locally after each
     * successful likejob call.
     */
    private boolean isLike = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_details;
    }

    @Override
    public void initDatas() {
        // The presenter is created here, and the click handlers set up in configViews also call
        // through it.
        usePresenter = new UsePresenter(this);
        barLayout.setTitle("职位详情");
        initWorkDetails();
    }

    private void initWorkDetails() {
        // If the intent carries no "work_id" extra, job_id is put as null.
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        map.put("job_id", getIntent().getStringExtra("work_id"));

        usePresenter.jobinfo(Util.body(map), response -> {
            // A code of 1 means success; any other code only toasts the server's message.
            if (response.getCode() == 1) {
                JobInfoEntity.ModelBean model = response.getData().getModel();
                // The same object as model.getEnterprise(), fetched once to shorten the lines
                // below.
                JobInfoEntity.ModelBean.EnterpriseBean eterprise = response.getData().getModel().getEnterprise();
                tvJobName.setText(model.getName());
                tvTag1.setText(model.getExperience());
                tvTag2.setText(model.getEducation());
                tvTag3.setText(model.getType());
                tvMoney.setText(model.getMoney());
                tvUserName.setText(eterprise.getLink_name());
                tvFbzZw.setText(eterprise.getLink_job());

                // The two parts are joined by one space, e.g. "A" and "B" give "A B"; a null part
                // is printed as "null" by string concatenation.
                tvAddress.setText(model.getAddress() + " " + model.getAddress_detail());

                // Glide.with(this) ties the load to this activity's lifecycle; AvatarTarget
                // receives the decoded bitmap later, after this callback has returned.
                Glide.with(
                        this)
                        .asBitmap()
                        .load(
                                model.getUser().getAvatarUrl())
                        .into(
                                new AvatarTarget(this));
                tvGsName.setText(eterprise.getName());


                Glide.with(this)
                        .asBitmap()
                        .load(eterprise.getImage().getFile_path())
                        .into(new CompanyAvatarTarget(this));

               // Category name and people count are joined by " | ", e.g. "IT" and "100" give "IT
               // | 100".
               tvGsDesc.setText(model.getEnterprise().getCategory().getName() + " | " + eterprise.getPeople());

                // Kept for the call dialog, whose listeners read it when the dialog is built and
                // clicked.
                link_mobile = eterprise.getLink_mobile();
                tvContent.setText(model.getRemark());

                // An is_like of 0 means not favourited; any other value counts as favourited.
                if (model.getIs_like() == 0) {
                    ivSc.setImageResource(R.mipmap.icon_sc_false);
                    isLike = false;
                } else {
                    isLike = true;
                    ivSc.setImageResource(R.mipmap.icon_sc_true);
                }


            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            // Timeouts and unknown hosts get a toast, connection errors get none, and every error
            // is logged.
            if (e instanceof SocketTimeoutException) {
                //请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
                //连接错误
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        // The same likejob request is sent both to add and to remove the favourite. The new state
        // comes from flipping isLike, not from the response, so it only stays right if isLike
        // matched the server beforehand.
        ivSc.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("token", FastData.getToken());
            map.put("wxapp_id", "10001");
            map.put("job_id", getIntent().getStringExtra("work_id"));
            usePresenter.likejob(Util.body(map), response -> {
                if (response.getCode() == 1) {
                    if (isLike) {
                        isLike = false;
                        ToastUtils.showShort("已取消收藏");
                        ivSc.setImageResource(R.mipmap.icon_sc_false);
                    } else {
                        isLike = true;
                        ToastUtils.showShort("已收藏");
                        ivSc.setImageResource(R.mipmap.icon_sc_true);
                    }

                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, e -> {
                if (e instanceof SocketTimeoutException) {
                    //请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {
                    //连接错误
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
            });
        });

        // Applies for the job. A failure whose message exactly equals the server's create-resume
        // text also opens CreateResumeActivity after the toast.
        btnTd.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("token", FastData.getToken());
            map.put("wxapp_id", "10001");
            map.put("job_id", getIntent().getStringExtra("work_id"));
            usePresenter.wantjob(Util.body(map), response -> {
                if (response.getCode() == 1) {
                    ToastUtils.showShort("投递成功");
                } else {
                    ToastUtils.showShort(response.getMessage());
                    if(response.getMessage().equals("请先创建简历")){
                        ActivityUtils.startActivity(this, CreateResumeActivity.class);
                    }
                }
            }, e -> {
                if (e instanceof SocketTimeoutException) {
                    //请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {
                    //连接错误
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
            });
        });

        // Each tap builds a new dialog: 85% of screen width, centered, and not closed by outside
        // touches. Registering iv_close and btn_call is what routes their clicks to
        // CallDialogClickListener.
        ivCall.setOnClickListener(view ->
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_call_phone)
                        .setScreenWidthAspect(this, 0.85f)
                        .setGravity(Gravity.CENTER)
                        .setCancelableOutside(false)
                        .addOnClickListener(R.id.iv_close, R.id.btn_call)
                        .setOnBindViewListener(new CallDialogBindListener(this))
                        .setOnViewClickListener(new CallDialogClickListener(this))
                        .create()
                        .show());
    }


    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
