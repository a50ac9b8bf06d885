/*
 * Inflates a title-bar layout into itself and wires the back control to finish the hosting
 * activity. The share and edit views are shown or hidden on each measure pass, depending on
 * whether a click listener has been set on them. A screen reveals them just by calling
 * setOnClickListener on the view it gets; there is no separate show method.
 */
package com.ralrolio.wxworld.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrolio.wxworld.R;

/**
 * Title bar: back button, centred title, and a share icon / edit text that show once a screen
 * gives them a click listener.
 */
public class CrosheTabBarLayout extends RelativeLayout {

    private final View navigationView;
    private final TextView titleView;
    private final View shareView;
    private final View editView;

    public CrosheTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the bar at least 48dp tall, whatever the inflated content measures.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        LayoutInflater.from(context).inflate(R.layout.croshe_tab_bar, this);
        navigationView = findViewById(R.id.iv_tab_back);
        titleView = findViewById(R.id.tv_tab_title);
        shareView = findViewById(R.id.iv_share);
        editView = findViewById(R.id.tv_edit);
        navigationView.setOnClickListener(v -> {
            Context c = getContext();
            // The view's context may be a wrapper, such as a themed one, around the activity. Base
            // contexts are unwrapped until an Activity or a non-wrapper is reached; if no Activity
            // is found, the tap does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View getNavigationView() {
        return navigationView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Visibility is settled before super.onMeasure, so a view without a listener is GONE and
        // takes no space in this same pass.
        showIfClickable(shareView);
        showIfClickable(editView);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static void showIfClickable(View view) {
        int visibility = view.hasOnClickListeners() ? VISIBLE : GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
