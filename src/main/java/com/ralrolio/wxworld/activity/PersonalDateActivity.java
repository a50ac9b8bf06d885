/*
 * Profile editor for the nickname and avatar. initDatas loads the current values through
 * UsePresenter.userDetails. Picking a photo previews it and uploads it at once with OkHttp, and a
 * successful upload leaves its file id in imageId. Save sends the trimmed nickname through
 * setPersonData, adds image_id only when an upload has succeeded, and closes the screen on code 1.
 * Upload and save run independently, so saving before the upload returns sends the nickname alone.
 */
package com.ralrolio.wxworld.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.entity.UploadEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GlideEngine;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Personal data: shows the nickname and avatar from userDetails; a new avatar is uploaded and its
 * file id saved with the nickname through setPersonData.
 */
public class PersonalDateActivity extends BaseActivity {

    private ImageView ivHead;
    private EditText edName;
    private UsePresenter usePresenter;
    private RxPermissions rxPermissions;
    /**
     * File id from the last successful upload; the empty string means no new avatar and keeps
     * image_id out of the save request.
     */
    private String imageId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_date;
    }

    @Override
    public void initDatas() {
        ((CrosheTabBarLayout) findViewById(R.id.base_title_layout)).setTitle("个人资料");
        ivHead = findViewById(R.id.iv_head);
        edName = findViewById(R.id.ed_name);
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        map.put("token", FastData.getToken());
        map.put("city", FastData.getCity());
        // Code 1 marks success; any other code shows the server's message, and a request error is
        // only logged, leaving the fields empty.
        usePresenter.userDetails(Util.body(map), response -> {
            if (response.getCode() == 1) {
                UserInfoEntity.UserInfoBean userInfo = response.getData().getUserInfo();
                edName.setText(userInfo.getNickName());
                // The default head icon shows until the avatar URL has loaded.
                Glide.with(this).load(userInfo.getAvatarUrl()).placeholder(R.mipmap.icon_head).into(ivHead);
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> Log.i("TAG", "ssss" + throwable.getMessage()));
    }

    @Override
    public void configViews() {
        // RxPermissions emits true only if every permission in permissionsGroup is granted; a
        // single refusal shows the toast instead.
        findViewById(R.id.rel_head).setOnClickListener(v -> rxPermissions.request(BaseConfig.permissionsGroup)
                .subscribe(granted -> {
                    if (granted) {
                        // The album allows the camera and a single photo, and uses request code 0,
                        // which onActivityResult matches. The authority must match the
                        // FileProvider the app declares.
                        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.ralrolio.wxworld.fileprovider")
                                .setCount(1)
                                .start(0);
                    } else {
                        ToastUtils.showShort("请手动授权才可使用哦！");
                    }
                }));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String name = edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入昵称");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("wxapp_id", "10001");
            map.put("token", FastData.getToken());
            map.put("nickName", name);
            // image_id is added only after an upload has filled imageId, so a save without a new
            // photo sends just wxapp_id, token and nickname.
            if (!TextUtils.isEmpty(imageId)) {
                map.put("image_id", imageId);
            }
            showDialog("保存中...");
            // The dialog is dismissed on both outcomes and the server message is always shown, but
            // the screen closes only on code 1.
            usePresenter.setPersonData(Util.body(map), response -> {
                dismissDialog();
                ToastUtils.showShort(response.getMessage());
                if (response.getCode() == 1) {
                    finish();
                }
            }, throwable -> {
                dismissDialog();
                ToastUtils.showShort("网络请求失败");
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires a successful result for request code 0; a cancelled album returns without
        // touching the avatar.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos == null || photos.isEmpty()) {
                return;
            }
            // The preview loads straight from the local path and does not wait for the upload.
            Glide.with(this).load(photos.get(0).path).into(ivHead);
            uploadFile(new File(photos.get(0).path));
        }
    }

    private void uploadFile(File file) {
        // Multipart form with token, wxapp_id and the file under the part name "iFile", always
        // typed image/jpg whatever the picked format is.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("wxapp_id", "10001")
                .addFormDataPart("iFile", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        // The token is sent twice, as a form field and as the Authorization header.
        Request request = new Request.Builder().url(com.ralrolio.wxworld.http.Apis.url("https://www.upload-host.example/index.php?s=/api/upload/image"))
                .post(body)
                .addHeader("Authorization", FastData.getToken())
                .build();
        // enqueue returns at once and runs the request on OkHttp's own threads, and both callbacks
        // arrive there rather than on the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the user sees no message and imageId keeps its
                // previous value.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadEntity entity;
                try {
                    // string() reads the whole body into memory and closes it.
                    entity = new Gson().fromJson(response.body().string(), UploadEntity.class);
                } catch (JsonSyntaxException e) {
                    entity = null;
                }
                // An empty or non-JSON body fails like a lost connection. Any code but 1 is a
                // refused upload.
                if (entity == null) {
                    onFailure(call, new IOException("unreadable upload response"));
                    return;
                }
                if (entity.getCode() != 1) {
                    // A refused upload shows the server's msg and leaves imageId as it was.
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                // From here on, the next save sends this file id as image_id.
                imageId = entity.getData().getFile_id();
            }
        });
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
