package com.ralrolio.wxworld.utils.dialog;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.utils.JsonParser;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice input: the recognised text, without the closing punctuation dictation adds, is posted as
 * a SpeekEvent.
 */
public class TtSpeekDialog {

    public static void initDialog(Context context) {
        RecognizerDialog dialog = new RecognizerDialog(context, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showShort("初始化失败，错误码" + code);
            }
        });
        StringBuilder text = new StringBuilder();
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                text.append(JsonParser.parseIatResult(results.getResultString()));
                if (isLast) {
                    EventBus.getDefault().post(new SpeekEvent(text.toString().replaceAll("[。，！？.,!?]+$", "")));
                }
            }

            @Override
            public void onError(SpeechError error) {
                ToastUtils.showShort(error.getPlainDescription(true));
            }
        });
        dialog.show();
    }
}
