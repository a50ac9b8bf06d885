// Stand-in for CommonTitleBar: a bar whose left side holds a back ImageButton.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class CommonTitleBar extends FrameLayout {
    private final ImageButton mLeftImageButton;

    /**
     * Ignores attrs and always adds a back ImageButton, whereas the library's bar chooses its left
     * view from its leftType attribute.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setBackground(null);
        mLeftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(mLeftImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }
}
