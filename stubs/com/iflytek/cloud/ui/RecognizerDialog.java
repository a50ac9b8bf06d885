// Stand-in for the iFlytek dictation dialog (no microphone or speech server here): the user types what
// was said, and it is returned as one final iat result {"sn":1,"ls":true,"ws":[{"cw":[{"w":...}]}...]}
// with a closing full stop, as dictation adds punctuation.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("语音输入");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("请输入您要说的话");
        root.addView(input);
        // This TextView is empty. The SDK dialog shows its link text in a view tagged textlink, so
        // code that looks that tag up still finds a TextView.
        TextView link = new TextView(context);
        link.setTag("textlink");
        root.addView(link);
        Button done = new Button(context);
        done.setText("说完了");
        done.setOnClickListener(v -> finish());
        root.addView(done);
        setContentView(root);
        if (initListener != null) {
            initListener.onInit(SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_NOT_INIT);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        input.setText("");
        super.show();
    }

    private void finish() {
        String text = input.getText().toString().trim();
        dismiss();
        if (listener == null) return;
        if (text.isEmpty()) {
            listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH, "您好像没有说话哦"));
            return;
        }
        try {
            JSONArray ws = new JSONArray().put(word(text)).put(word("。"));
            listener.onResult(new RecognizerResult(new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString()), true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject word(String w) throws JSONException {
        return new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", w)));
    }
}
