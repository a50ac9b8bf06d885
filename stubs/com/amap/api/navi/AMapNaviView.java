// Stand-in for AMap's AMapNaviView: a placeholder view ("navi") with a back button that asks the app's AMapNaviViewListener.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff2b3140);
        TextView label = new TextView(context);
        label.setText("navi");
        label.setTextColor(0xffffffff);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(0xffffffff);
        back.setPadding(32, 32, 32, 32);
        back.setOnClickListener(v -> {
            if (listener != null && !listener.onNaviBackClick()) listener.onNaviCancel();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * Lifecycle calls do nothing in this stub, while the real view needs them to run and release
     * its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        listener = null;
    }
}
