/*
 * Screen for creating or editing a resume. It loads the job-type and education options from the
 * server, lets the user fill in a name, dates and choices, pick and upload an avatar, and keep a
 * list of work entries, then posts everything as one submission. A shared type flag tells the date
 * picker callback and the choice-event handler which field to fill, so each tap handler sets it
 * before opening its picker. Work entries live in one list that the adapter also shows, and
 * EventBus handlers add to it, replace entries in it and remove entries from it. A successful
 * avatar upload stores a server file id in imageId, and submit requires that id.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selmezo.znjtyw.utils.dialog.ItemStringDialogFragment;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.InputWorkAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.entity.DelEvent;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;
import com.ralrolio.wxworld.entity.RsumeInfoEntity;
import com.ralrolio.wxworld.entity.UploadEntity;
import com.ralrolio.wxworld.entity.WorkMessageEvent;
import com.ralrolio.wxworld.entity.WorkMessageEvent2;
import com.ralrolio.wxworld.event.ChooseItemEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GlideEngine;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateResumeActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ed_name)
    EditText edname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qz_type)
    TextView tvqztype;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.line_brith_time)
    LinearLayoutCompat lineTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Work entries shown by the adapter and serialized into the submission. The adapter is given
     * this same list, so the event handlers change it and then refresh the adapter.
     */
    private List<WorkMessageEvent2> list = new ArrayList<>();
    /**
     * Server file id of the avatar. Empty means there is no avatar yet, which blocks submit. It is
     * set when editing an existing resume or after a successful upload.
     */
    private String imageId = "";
    private TimePickerView pvTime;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Which field the next picker result targets. 1 means birthday for the date picker and
     * education for choices; 2 means first work date and job type.
     */
    private int type = 1;
    private RxPermissions rxPermissions;
    private InputWorkAdapter inputWorkAdapter;
    /**
     * Single-choice dialog reused for job type and education. It is created only after the options
     * have loaded.
     */
    private ItemStringDialogFragment itemStringDialogFragment;
    /**
     * Filled from the options response, each item starting unselected.
     */
    List<ErrorTypeEntity> jobTypeItems = new ArrayList<>();
    List<ErrorTypeEntity> educationItems = new ArrayList<>();
    private Intent data;
    private int requestCode;
    private int resultCode;

    @Override
    public void initDatas() {
        barLayout.setTitle("创建简历");
        rxPermissions = new RxPermissions(this);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);//获取当前年份
        mMonth = calendar.get(Calendar.MONTH) + 1;//获取当前月份
        mDay = calendar.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        // Builds the date picker once; the tap handlers only show it.
        showTimeOption();
        usePresenter = new UsePresenter(this);
        inputWorkAdapter = new InputWorkAdapter(R.layout.item_work_view, list);
        inputWorkAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(inputWorkAdapter);
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts the options request; the choice dialogs cannot open until it succeeds.
        getinitBaseSetting();
        // When a resume is passed in under data, the screen is in edit mode and its fields are
        // prefilled from it.
        if (getIntent().getSerializableExtra("data") != null) {
            RsumeInfoEntity.InfoBean infoBean = (RsumeInfoEntity.InfoBean) getIntent().getSerializableExtra("data");
            edname.setText(infoBean.getName());
            tvWorkTime.setText(infoBean.getWork_time());
            tvTime.setText(infoBean.getBirthday());
            tvXl.setText(infoBean.getEducation());
            tvqztype.setText(infoBean.getWork_type());
            List<RsumeInfoEntity.InfoBean.WorkBean> works = infoBean.getWork();
            // Each stored work record is copied into the list as a WorkMessageEvent2, so edits and
            // submit all work with one shape.
            for (int i = 0; i < works.size(); i++) {
                list.add(new WorkMessageEvent2(works.get(i).getCompany(), works.get(i).getStart_time(), works.get(i).getEnd_time(), works.get(i).getContent()));
            }
            // Keeping the existing image id lets an edit pass the avatar check without a new
            // upload.
            imageId = "" + infoBean.getImage_id();
            inputWorkAdapter.setNewData(list);
            inputWorkAdapter.notifyDataSetChanged();
            // Loads the saved avatar and shows it with 10 px rounded corners.
            Glide.with(this).asBitmap().load(infoBean.getImage().getFile_path()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(10);
                    ivHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    private UsePresenter usePresenter;

    /**
     * 获取下拉选择框
     */
    private void getinitBaseSetting() {
        // On code 1, each type string and each education string becomes an unselected item
        // appended to its list.
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        usePresenter.baseSetting(Util.body(map), response -> {
            if (response.getCode() == 1) {
                List<String> jobTypes = response.getData().getData().getType();
                List<String> education = response.getData().getData().getEducation();
                for (int i = 0; i < jobTypes.size(); i++) {
                    jobTypeItems.add(new ErrorTypeEntity(jobTypes.get(i), false));
                }
                for (int i = 0; i < education.size(); i++) {
                    educationItems.add(new ErrorTypeEntity(education.get(i), false));
                }
                // The null check means the dialog is created only once; each tap handler sets its
                // own list before showing it anyway.
                if (itemStringDialogFragment == null) {
                    itemStringDialogFragment = ItemStringDialogFragment.newInstance();
                    itemStringDialogFragment.setList(jobTypeItems);
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            // Only timeouts and unknown hosts show a toast; every error is logged.
            if (error instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("网络请求超时");
            }
            if (error instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + error.getMessage());
        });
    }

    @Override
    public void configViews() {
        inputWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped entry's fields and its index, under the key positon, to the
                // entry editor.
                List<WorkMessageEvent2> entries = inputWorkAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("name", entries.get(position).getCompany());
                bundle.putString("start_time", entries.get(position).getStart_time());
                bundle.putString("end_time", entries.get(position).getEnd_time());
                bundle.putString("content", entries.get(position).getContent());
                bundle.putInt("positon", position);
                ActivityUtils.startActivity(bundle, CreateResumeActivity.this, CreateBaseDateActivity.class);
            }
        });
        // Job type choice: type 2 routes the chosen item to this field in ChooseTypeEvent.
        tvqztype.setOnClickListener(v -> {
            type = 2;
            // The dialog instance is shared by both fields. It is null until the options have
            // loaded, and the isAdded check keeps a second tap from showing it twice.
            if (itemStringDialogFragment != null && !itemStringDialogFragment.isAdded()) {
                itemStringDialogFragment.setList(jobTypeItems);
                itemStringDialogFragment.setData("请选择求职类型");
                itemStringDialogFragment.show(getSupportFragmentManager(), "chooseym");
            }
        });
        // Education choice: type 1 routes the chosen item to this field.
        tvXl.setOnClickListener(v -> {
            type = 1;
            if (itemStringDialogFragment != null && !itemStringDialogFragment.isAdded()) {
                itemStringDialogFragment.setList(educationItems);
                itemStringDialogFragment.setData("请选择最高学历");
                itemStringDialogFragment.show(getSupportFragmentManager(), "chooseym");
            }
        });
        // Asks for the permission group first. Only when it is granted does it open the album in
        // single-photo mode, and the result comes back to onActivityResult with request code 0.
        relHead.setOnClickListener(v -> rxPermissions.request(BaseConfig.permissionsGroup)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                                .setFileProviderAuthority("com.ralrolio.wxworld.fileprovider")//参数说明：精简模式下无需配置
                                .setCount(1)//参数说明：最大选择图片数量，默认为9。`1`为单选模式
                                .start(0);//参数说明：请求码。返回值在onActivityResult中获取
                    } else {
                        ToastUtils.showShort("请手动授权才可使用哦！");
                    }

                }));
        // Opens the entry editor without extras, unlike an item tap, which passes the entry's
        // fields and index.
        tvCreate.setOnClickListener(v -> ActivityUtils.startActivity(CreateResumeActivity.this, CreateBaseDateActivity.class));
        // Type 1 sends the picked date to the birthday field.
        lineTime.setOnClickListener(v -> {
            type = 1;
            pvTime.show();
        });
        // Checks the fields in a fixed order and stops at the first gap with a toast: avatar,
        // name, birthday, education, first work date, job type, then at least one work entry.
        btnSubmit.setOnClickListener(v -> {
            String name = edname.getText().toString();
            String birthday = tvTime.getText().toString();
            String education = tvXl.getText().toString();
            String workType = tvqztype.getText().toString();
            String workTime = tvWorkTime.getText().toString();
            if (TextUtils.isEmpty(imageId)) {
                ToastUtils.showShort("请上传头像信息");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入您的真实姓名");
                return;
            }

            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.showShort("请选择您的出生日期");
                return;
            }
            if (TextUtils.isEmpty(education)) {
                ToastUtils.showShort("请选择您的最高学历");
                return;
            }
            if (TextUtils.isEmpty(workTime)) {
                ToastUtils.showShort("请选择您初次参加工作的时间");
                return;
            }
            if (TextUtils.isEmpty(workType)) {
                ToastUtils.showShort("请选择您的求职类型");
                return;
            }
            if (list.size() == 0) {
                ToastUtils.showShort("请优先添加工作经历");
                return;
            }
            // The work list is sent as one JSON array string under work, not as separate form
            // fields.
            Map<String, Object> map = new HashMap<>();
            map.put("wxapp_id", "10001");
            map.put("token", FastData.getToken());
            map.put("name", name);
            map.put("birthday", birthday);
            map.put("education", education);
            map.put("work_time", workTime);
            map.put("work_type", workType);
            map.put("image_id", imageId);
            map.put("work", new Gson().toJson(list));
            // Code 1 closes the screen; any other code shows the server message and keeps the
            // form.
            usePresenter.submitResume(map, baseresonse -> {
                if (baseresonse.getCode() == 1) {
                    ToastUtils.showShort("提交成功");
                    finish();
                } else {
                    ToastUtils.showShort(baseresonse.getMessage());
                }
            }, error -> {
                if (error instanceof SocketTimeoutException) {//判断超时异常
                    ToastUtils.showShort("网络请求超时");
                }
                if (error instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + error.getMessage());
            });
        });
        // Type 2 sends the picked date to the first work date field.
        tvWorkTime.setOnClickListener(v -> {
            type = 2;
            pvTime.show();
        });
    }

    /**
     * Builds the date-only picker used by both date fields. The callback reads type when a date is
     * chosen, so the field tapped last receives it.
     */
    private void showTimeOption() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based: 0 is January and 11 is December, so the range is
        // 1900-01-01 to 2050-12-31.
        startDate.set(1900, 0, 1);
        endDate.set(2050, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(CreateResumeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    tvTime.setText(getTime(date));
                } else {
                    tvWorkTime.setText(getTime(date));
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(false)//点击外部不关闭
                .isCyclic(true)//循环滚动
                .setContentTextSize(16)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#EEEEEE"))//标题背景颜色
                .setBgColor(Color.parseColor("#ffffff"))//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月   ", "日   ", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Formats with the pattern as given, trailing space included, so 5 March 2000 becomes
     * 2000-03-05 followed by a space.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    /**
     * Handles the album result. The first photo is compressed and uploaded and, at the same time,
     * shown in the avatar view. The preview can appear before imageId is set, and imageId changes
     * only if the upload succeeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 matches the request code passed to start(0).
        if (RESULT_OK == resultCode && requestCode == 0) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            zipFile(resultPhotos.get(0).path);
            Glide.with(this).asBitmap().load(resultPhotos.get(0).path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(10);
                    ivHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    @Override
    public void addDisposable(@NotNull Disposable subscription) {
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_resume;
    }

    /**
     * Compresses the chosen image with Luban, then uploads the result. A compression error is
     * ignored, so imageId stays as it was.
     */
    private void zipFile(String absolutePath) {
        Luban.with(this)
                .load(absolutePath)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a path ending in .gif in any letter
                        // case, so those are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    /**
     * Posts the image as a multipart form with token and wxapp_id, putting the file under iFile.
     * The call is enqueued, so its callbacks run off the main thread, and imageId is written from
     * there.
     */
    private void uploadFile(File file) {

        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("wxapp_id", "10001")
                .addFormDataPart("iFile", file.getName(), fileBody)
                .build();
        // The upload address goes through Apis.url before use, and the token is also sent in the
        // Authorization header.
        Request request = new Request.Builder().url(com.ralrolio.wxworld.http.Apis.url("https://www.upload-host.example/index.php?s=/api/upload/image"))
                .post(requestBody)
                .addHeader("multipart", "form-data")
                .addHeader("Authorization", FastData.getToken())
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string so it can be parsed and later logged.
                String result = response.body().string();
                UploadEntity entity = null;
                try {
                    entity = new Gson().fromJson(result, UploadEntity.class);
                } catch (JsonSyntaxException e) {
                    Log.e("TAG", "onFailure: " + e.getMessage());
                }
                // Code 1 is success and its file id is kept. A body that is empty or not JSON, or
                // any other code, leaves imageId as it was.
                if (entity == null) {
                    return;
                }
                if (entity.getCode() != 1) {
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                imageId = entity.getData().getFile_id();
                Log.e("TAG", "onResponse: " + result);
            }
        });
    }

    /**
     * Puts the chosen option into education when type is 1, otherwise into job type.
     */
    @Subscribe
    public void ChooseTypeEvent(ChooseItemEvent chooseItemEvent) {
        if (type == 1) {
            tvXl.setText(chooseItemEvent.getItem());
        } else {
            tvqztype.setText(chooseItemEvent.getItem());
        }
    }

    /**
     * Replaces the entry at the event's position when the event is an update, otherwise appends a
     * new entry. An out-of-range position makes set throw IndexOutOfBoundsException.
     */
    @Subscribe
    public void WorkMessageEvent(WorkMessageEvent workMessageEvent) {
        if (workMessageEvent.isIsupdate()) {
            list.set(workMessageEvent.getPosition(), new WorkMessageEvent2(workMessageEvent.getCompany(), workMessageEvent.getStart_time(), workMessageEvent.getEnd_time(), workMessageEvent.getContent()));
        } else {
            list.add(new WorkMessageEvent2(workMessageEvent.getCompany(), workMessageEvent.getStart_time(), workMessageEvent.getEnd_time(), workMessageEvent.getContent()));
        }
        inputWorkAdapter.setNewData(list);
        inputWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the entry at the event's position, then hands the same list back to the adapter and
     * refreshes it.
     */
    @Subscribe
    public void DelEvent(DelEvent delEvent) {
        list.remove(delEvent.getPosiont());
        inputWorkAdapter.setNewData(list);
        inputWorkAdapter.notifyDataSetChanged();
    }


}
