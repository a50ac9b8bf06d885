/*
 * Lets the user view and edit a company profile. initDatas builds the industry and scale choices
 * from the BaseSettingEntiity argument and requests the saved profile, which getEnterpriseInfo
 * copies into the form, logo and status. Tapping the industry or scale field sets type and opens
 * one shared picker dialog. The pick returns as an EventBus ChooseItem2Event, and type routes it
 * to the matching field. Any String posted on the EventBus is treated as a picked image path: it
 * is previewed as a circle, compressed and uploaded, and the returned file id replaces imageId.
 * Submit requires imageId and every text field to be non-empty, sends them with hyId to
 * createEnterprise, and closes the activity on code 1.
 */
package com.ralrolio.wxworld.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.selmezo.znjtyw.utils.dialog.ItemStringDialogFragment2;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.base.BaseFragment;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.entity.EnterprisesInfoEntity;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;
import com.ralrolio.wxworld.entity.UploadEntity;
import com.ralrolio.wxworld.event.ChooseItem2Event;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GlideEngine;
import com.ralrolio.wxworld.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompanyMessageFragment extends BaseFragment {

    /**
     * CompanyMessageFragment_ViewBinding fills these fields from the same view ids, so renaming a
     * field or an id means changing both files.
     */
    @BindView(R.id.iv_gs_logo)
    ImageView ivGsLogo;
    @BindView(R.id.ed_gs_name)
    EditText edGsName;
    @BindView(R.id.ed_gs_nickname)
    EditText edGsNickName;
    @BindView(R.id.tv_choose_hy)
    TextView tvChooseHy;
    @BindView(R.id.tv_choose_gm)
    TextView tvChooseGm;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ed_auther)
    EditText edAuther;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_fbz_wz)
    EditText edFbzWz;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * One dialog instance serves both the industry picker and the scale picker. Its list and title
     * are replaced before each show, and type records which picker was opened.
     */
    private ItemStringDialogFragment2 itemStringDialogFragment;
    private RxPermissions rxPermissions;
    /**
     * 1 means the industry picker was opened last and any other value means the scale picker.
     * ChooseItem2Event reads it to decide which field gets the selection.
     */
    private int type = 1;
    private UsePresenter usePresenter;
    /**
     * Industry items carry both a name and a category id as text. Scale items carry only a label,
     * so a chosen scale is sent as its displayed text.
     */
    List<ErrorTypeEntity> industryItems = new ArrayList<>();
    List<ErrorTypeEntity> scaleItems = new ArrayList<>();
    /**
     * The category id of the chosen industry, sent as category_id on submit. It stays empty until
     * the saved profile loads or a pick arrives. Submit checks the label in tvChooseHy, not this
     * value.
     */
    private String  hyId ="";
    /**
     * Read in initDatas from the arguments that newInstance sets, so a fragment the system
     * restores has it too.
     */
    private BaseSettingEntiity baseSettingEntiity;
    /**
     * The logo's file id, set from the saved profile or by a successful upload. It is null until
     * then, which submit treats as no logo. uploadFile writes it from OkHttp's callback thread.
     */
    private String imageId;


    /**
     * Stores the settings in the arguments under "data", the key initDatas reads back. A fragment
     * built any other way has no such key.
     */
    public static CompanyMessageFragment newInstance(BaseSettingEntiity baseSettingEntiity) {
        CompanyMessageFragment companyMessageFragment = new CompanyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", baseSettingEntiity);
        companyMessageFragment.setArguments(bundle);
        return companyMessageFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_company_message;
    }

    @Override
    public void initDatas(@Nullable Bundle arguments) {
        // Registration comes first so that a pick or image path posted later reaches this
        // fragment.
        usePresenter = new UsePresenter(this);
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(getActivity());
        // If the fragment was not created through newInstance, this or the next line fails with a
        // NullPointerException.
        baseSettingEntiity = (BaseSettingEntiity) getArguments().getSerializable("data");
        List<BaseSettingEntiity.DataBean.CategoryBean> category = baseSettingEntiity.getData().getCategory();
        List<String> people = baseSettingEntiity.getData().getPeople();
        getEnterpriseInfo();
        for (int i = 0; i < category.size(); i++) {
            // The category id is turned into text with +"" so that every item holds a String id,
            // which ChooseItem2Event later copies into hyId.
            industryItems.add(new ErrorTypeEntity(category.get(i).getName(),category.get(i).getCategory_id()+"",false));
        }
        for (int i = 0; i < people.size(); i++) {
            scaleItems.add(new ErrorTypeEntity(people.get(i),false));
        }
        // The null check keeps one dialog for the fragment's life. The industry list set here is
        // only a default, because configViews sets the right list before each show.
        if (itemStringDialogFragment == null) {
            itemStringDialogFragment = ItemStringDialogFragment2.newInstance();
            itemStringDialogFragment.setList(industryItems);
        }
    }

    /**
     * Fetches the saved profile and fills the form. With code 1 and no model the form is left
     * empty; any other code shows the server's message.
     */
    private void getEnterpriseInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        usePresenter.enterpriseInfo(Util.body(map), (response) -> {
            if (response.getCode() == 1) {
                if (response.getData().getModel() == null) {
                    return;
                }
                EnterprisesInfoEntity.ModelBean model = response.getData().getModel();
                EnterprisesInfoEntity.ModelBean.StatusBean status = model.getStatus();
                edGsName.setText(model.getName());
                edGsNickName.setText(model.getShort_name());
                edAuther.setText(model.getLink_name());
                edMobile.setText(model.getLink_mobile());
                edGsNickName.setText(model.getShort_name());
                tvChooseGm.setText(model.getPeople());
                // Seeding hyId and imageId here lets a resubmit without new picks still send the
                // current industry and logo.
                hyId = model.getCategory_id()+"";
                tvChooseHy.setText(model.getCategory().getName());
                edFbzWz.setText(model.getLink_job());
                imageId =  model.getImage_id()+"";
                // The logo URL is loaded as a bitmap and drawn as a circle, the same rendering
                // getImaPath uses for a newly picked image.
                Glide.with(getActivity()).asBitmap().load(model.getImage().getFile_path()).into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 通过RoundedBitmapDrawableFactory设置予以裁剪
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        d.setCircular(true);
                        ivGsLogo.setImageDrawable(d);
                    }
                });
                tvStatus.setText(status.getText());
                // Value 0 shows the status text and a resubmit label, 1 hides the text, and 2
                // enables the button with a plain submit label. Any other value changes only the
                // status text.
                if (status.getValue() == 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    btnSubmit.setText("待审核,重新提交");
                }else if (status.getValue() == 1){
                    btnSubmit.setText("已通过，重新提交");
                    tvStatus.setVisibility(View.GONE);
                }else if (status.getValue() == 2){
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("提交");
                    tvStatus.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, (e) -> {
            //可能发生的错误代码
            if (e instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (e instanceof ConnectException) {
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            // Every failure is logged. Timeouts and unknown hosts also show a toast, while a
            // ConnectException or any other error is only logged.
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Setting type before the dialog shows is what sends the later ChooseItem2Event to the
        // industry field. The isAdded check stops a second tap from showing a dialog that is
        // already open.
        tvChooseHy.setOnClickListener((v) -> {
            type = 1;
            if (!itemStringDialogFragment.isAdded()) {
                itemStringDialogFragment.setList(industryItems);
                itemStringDialogFragment.setData("请选择公司行业类型");
                itemStringDialogFragment.show(getChildFragmentManager(), "chooseym");
            }
        });
        ivGsLogo.setOnClickListener((v) -> {
            // The album opens only if all permissions in BaseConfig.permissionsGroup are granted,
            // and it allows one image. This class receives image paths only through getImaPath.
            rxPermissions.request(BaseConfig.permissionsGroup)
                    .subscribe(granted -> {
                        if (granted) {
                            EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.ralrolio.wxworld.fileprovider")
                                    .setCount(1)
                                    .start(0);
                        } else {
                            ToastUtils.showShort("请手动授权才可使用哦！");
                        }
                    });
        });
        // Uses the same dialog as the industry picker, but with type 2, so the pick lands in
        // tvChooseGm.
        tvChooseGm.setOnClickListener((v) -> {
            type = 2;
            if (!itemStringDialogFragment.isAdded()) {
                itemStringDialogFragment.setList(scaleItems);
                itemStringDialogFragment.setData("请选择公司规模");
                itemStringDialogFragment.show(getChildFragmentManager(), "chooseym");
            }
        });
        // Reads every field first, then checks them in order and stops at the first empty one with
        // that field's own toast. The request is built only when all checks pass.
        btnSubmit.setOnClickListener((v) -> {
            String gsName = edGsName.getText().toString();
            String gsNickName = edGsNickName.getText().toString();
            String hyName = tvChooseHy.getText().toString();
            String gmName = tvChooseGm.getText().toString();
            String auther = edAuther.getText().toString();
            String mobile = edMobile.getText().toString();
            String fbzWz = edFbzWz.getText().toString();
            // imageId is checked first, so a missing logo is reported before any empty text field.
            if (TextUtils.isEmpty(imageId)){
                ToastUtils.showShort("请上传企业logo");
                return;}
            if (TextUtils.isEmpty(gsName)){
                ToastUtils.showShort("请输入公司全称");
                return;}
            if (TextUtils.isEmpty(gsNickName)){
                ToastUtils.showShort("请输入公司简称");
                return;}
            if (TextUtils.isEmpty(hyName)){
                ToastUtils.showShort("请选择公司行业");
                return;}
            if (TextUtils.isEmpty(gmName)){
                ToastUtils.showShort("请选择公司规模");
                return;}
            if (TextUtils.isEmpty(auther)){
                ToastUtils.showShort("请输入发布者的名称");
                return;}
            if (TextUtils.isEmpty(mobile)){
                ToastUtils.showShort("请输入发布者联系方式");
                return;}
            if (TextUtils.isEmpty(fbzWz)){
                ToastUtils.showShort("请输入发布者职位");
                return;}

            // people carries the displayed scale text and category_id carries hyId. Token and
            // wxapp_id are sent the same way as in getEnterpriseInfo.
            Map<String, String> map = new HashMap<>();
            map.put("token", FastData.getToken());
            map.put("wxapp_id", "10001");
            map.put("name",gsName);
            map.put("short_name", gsNickName);
            map.put("category_id",hyId);
            map.put("people",gmName);
            map.put("image_id", imageId);
            map.put("link_name", auther);
            map.put("link_mobile",mobile);
            map.put("link_job", fbzWz);
            usePresenter.createEnterprise(Util.body(map), (response)->{
                if (response.getCode() ==1){
                    ToastUtils.showShort("提交成功");
                    // On code 1 the whole host activity closes, not just this fragment.
                    getActivity().finish();
                }else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, (e)->{
                //可能发生的错误代码
                if (e instanceof SocketTimeoutException) {//请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (e instanceof ConnectException) {
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + e.getMessage());
            });
        });

    }


    /**
     * Receives the dialog's pick. For example, after a tap on tvChooseGm type is 2, so the item
     * text goes to tvChooseGm and the event's id is not used.
     */
    @Subscribe
    public void ChooseItem2Event(ChooseItem2Event chooseItemEvent) {
        if (type == 1) {
            tvChooseHy.setText(chooseItemEvent.getItem());
            hyId = chooseItemEvent.getId();
        } else {
            tvChooseGm.setText(chooseItemEvent.getItem());
        }
    }

    /**
     * Nothing is deferred, because the profile request already starts in initDatas.
     */
    @Override
    protected void lazyLoad() {
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns null while the fragment is not attached to an activity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void attachView() {

    }

    /**
     * This fragment does not keep the disposables passed here.
     */
    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    /**
     * 压缩指定文件
     */
    private void zipFile(String filePath) {

        // Luban runs the compression and hands the resulting file to onSuccess, which starts the
        // upload. The filter returns false for an empty path or a GIF, so those files are not
        // compressed.
        Luban.with(getActivity())
                .load(filePath)
                .ignoreBy(200)  //这里可以设置图片最小值 单位KB 决定是否压缩
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }
                    // When compression fails nothing is uploaded, and imageId keeps its previous
                    // value.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }


    /**
     * 上传图片
     */
    private void uploadFile(File file) {


        // A new client is built for each upload. enqueue runs the call on OkHttp's own threads, so
        // both callbacks below run off the main thread.
        OkHttpClient httpClient = new OkHttpClient.Builder().build();


        final MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
        //设置请求参数
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);
        // Builds a multipart form with token, wxapp_id and the image under the part name iFile,
        // using the file's own name. The media type is always image/jpg.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("wxapp_id","10001")
                .addFormDataPart("iFile", file.getName(), fileBody)
                .build();

        // The token goes both in the form and in the Authorization header.
        Request request = new Request.Builder()
                .url(com.ralrolio.wxworld.http.Apis.url("https://www.upload-service.example/index.php?s=/api/upload/image"))
                .post(multipartBody)
                .addHeader("multipart", "form-data")
                .addHeader("Authorization", FastData.getToken())
                .build();

        //判断是否请求成功失败并获取返回数据
        Call task = httpClient.newCall(request);
        task.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求数据失败时候的回调
                Log.e("TAG", "onFailure: " + e.getMessage());
            }
            // string() reads the whole body once, so it cannot be read a second time.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求数据成功时候的回调
                String json = response.body().string();
                UploadEntity uploadEntity;
                try {
                    uploadEntity = new Gson().fromJson(json, UploadEntity.class);
                } catch (JsonSyntaxException e) {
                    uploadEntity = null;
                }
                // An empty or non-JSON body fails like a lost connection. Any code but 1 marks a
                // rejected upload; its message is shown and imageId is left unchanged.
                if (uploadEntity == null) {
                    onFailure(call, new IOException("unreadable upload response: " + json));
                    return;
                }
                if (uploadEntity.getCode() != 1){
                    ToastUtils.showShort(uploadEntity.getMsg());
                    return;
                }
                // Written on OkHttp's thread. If submit is tapped before this runs, it sends the
                // earlier id, or stops at the logo check if there was none.
                imageId =uploadEntity.getData().getFile_id();
                Log.e("TAG", "onResponse: " + json);
            }
        });
    }
    /**
     * 添加订阅者,开始监听
     *
     *
     */
    @Subscribe
    public void getImaPath(String imaPath) {
        // Compression and upload start before the preview and neither waits for the other. The
        // preview shows the picked image whether or not the upload succeeds.
        zipFile(imaPath);

        Glide.with(getActivity()).asBitmap().load(imaPath).into(new SimpleTarget<Bitmap>() {
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // 通过RoundedBitmapDrawableFactory设置予以裁剪
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), resource);
                d.setCircular(true);
                ivGsLogo.setImageDrawable(d);
            }
        });
    }


}
