/*
 * Shows the signed-in user's resume. On setup it sets the title, creates a presenter and sends one
 * resume request carrying the stored token. A successful reply fills a header (name, birthday,
 * rounded avatar) and a list of work entries. A reply without info hides the header and shows an
 * empty-state message instead. The loaded info is kept in a field that the title bar's edit button
 * reads at click time, so editing is refused until a reply with info has arrived.
 */
package com.ralrolio.wxworld.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MyResumeListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.RsumeInfoEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.RoundLinearLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MyRsumeActivity extends BaseActivity {
    /**
     * These annotated view fields are assigned by MyRsumeActivity_ViewBinding from the matching
     * layout ids.
     */
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    private UsePresenter usePresenter;

    @BindView(R.id.round1)
    RoundLinearLayout roundLinearLayout;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    private MyResumeListAdapter adapter;

    /**
     * Backing list handed to the adapter; the success callback appends each reply's work entries
     * to it and passes the same list back through setNewData.
     */
    List<RsumeInfoEntity.InfoBean.WorkBean> allwork=new ArrayList<>();

    /**
     * Stays null until a successful reply that contains info; the edit click checks it before
     * opening the editor.
     */
    private RsumeInfoEntity.InfoBean info;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rsume;
    }

    @Override
    public void initDatas() {

        barLayout.setTitle("我的简历");

        usePresenter = new UsePresenter(this);

        getRsumeInfo();

    }

    /**
     * Sends the resume request and handles both outcomes in callbacks: the first receives the
     * parsed response, the second any thrown error.
     */
    private void getRsumeInfo() {

        // The request body holds the stored token and a fixed wxapp_id, converted by Util.body
        // before sending.
        Map<String, Object> hashMap = new HashMap<>();

        hashMap.put("token", FastData.getToken());
        hashMap.put("wxapp_id", "10001");
        usePresenter.resumeInfo(Util.body(hashMap), response -> {

            // A code of 1 marks success; any other code only toasts the server's message and
            // leaves the screen unchanged.
            if (response.getCode() == 1) {

                // The adapter is built before the info check so that the empty-state view has an
                // adapter to attach to.
                adapter = new MyResumeListAdapter(R.layout.item_myrsume_view, allwork);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);

                // With no info, the header card is hidden and the method returns before any info
                // field is read.
                if (response.getData().getInfo()==null){
                    roundLinearLayout.setVisibility(View.GONE);
                    adapter.setEmptyView(Util.getView(this, R.layout.empt_no_address, "暂无工作经历"));
                    return;
                }

                roundLinearLayout.setVisibility(View.VISIBLE);
                RsumeInfoEntity.InfoBean.ImageBean image = response.getData().getInfo().getImage();
                info=response.getData().getInfo();

                List<RsumeInfoEntity.InfoBean.WorkBean> work = response.getData().getInfo().getWork();

                allwork.addAll(work);

                tvName.setText(info.getName());
                // Appending an empty string turns the birthday into text whatever its type, so
                // setText gets a string.
                tvTag.setText(info.getBirthday()+"");
                adapter.setNewData(allwork);

                adapter.notifyDataSetChanged();

                // Loading as a Bitmap lets the result be wrapped in a RoundedBitmapDrawable before
                // it reaches the avatar view.
                Glide.with(this).asBitmap()
                        .load(image.getFile_path())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                //圆角半径
                                int cornerRadius = 10;
                                //创建圆角位图
                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                //为圆角位图设置圆角半径
                                roundedBitmapDrawable.setCornerRadius(cornerRadius);

                               ivHead.setImageDrawable(roundedBitmapDrawable);
                            }
                        });



            } else {

                ToastUtils.showShort(response.getMessage());
            }


        }, e -> {
            // A timeout and an unknown host each get their own toast, while a ConnectException
            // shows nothing; every error is logged.
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {

            } else {
                if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {


        // The edit button lives inside the custom title bar, so it is looked up there rather than
        // bound by id on the activity.
        TextView textView=barLayout.findViewById(R.id.tv_edit);

        textView.setOnClickListener(v->{

            if (info==null){
                ToastUtils.showShort("请优先添加简历");
                return;
            }
            Bundle bundle=new Bundle();
            // The whole info object travels to CreateResumeActivity as a Serializable under the
            // "data" key.
            bundle.putSerializable("data",info);

            ActivityUtils.startActivity(bundle,this,CreateResumeActivity.class);
        });
    }

    /**
     * Disposables passed here are not stored, so this screen does not cancel its requests itself.
     */
    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }


}
