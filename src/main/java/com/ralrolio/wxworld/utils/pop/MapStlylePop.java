/*
 * Builds a white popup holding a vertical column of three text rows. A tap on a row reports that
 * row's 1-based position to the listener and then dismisses the popup. The listener is read at tap
 * time, so setOnClickListener can be called before or after the popup is shown.
 */
package com.ralrolio.wxworld.utils.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Map style choice: reports 1 normal, 2 night, 3 satellite and closes.
 */
public class MapStlylePop extends PopupWindow {
    /**
     * Null until setOnClickListener is called; a tap with no listener still dismisses the popup.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onClickListener(int type);
    }

    public MapStlylePop(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] names = {"标准地图", "夜间地图", "卫星地图"};
        // 12dp in pixels, e.g. 36 px at density 3; rows get twice this on the left and right.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            // Copied per row so that each lambda keeps its own value: row index 0 reports 1 and
            // index 2 reports 3.
            final int type = i + 1;
            TextView tv = new TextView(context);
            tv.setText(names[i]);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickListener(type);
                }
                dismiss();
            });
            root.addView(tv);
        }
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
