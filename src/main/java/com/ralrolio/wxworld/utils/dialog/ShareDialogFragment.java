package com.ralrolio.wxworld.utils.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrolio.wxworld.WGApp;
import com.ralrolio.wxworld.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the poster image to a WeChat chat or to the WeChat timeline.
 */
public class ShareDialogFragment extends DialogFragment {
    private String url;

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    public void setData(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setBackgroundColor(Color.WHITE);
        String[] names = {"微信好友", "朋友圈", "取消"};
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            final int which = i;
            TextView tv = new TextView(getContext());
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> {
                if (which == 2) {
                    dismiss();
                } else {
                    share(which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
                }
            });
            root.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return root;
    }

    private void share(int scene) {
        if (!Util.isWxAppInstalledAndSupported(requireContext())) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene;
                WXAPIFactory.createWXAPI(requireContext(), WGApp.WXAPP_KEY).sendReq(req);
                dismiss();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
