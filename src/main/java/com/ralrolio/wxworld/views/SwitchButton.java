/*
 * Adds nothing to SwitchCompat; it only gives layouts their own class name, built through the
 * two-argument inflation constructor.
 */
package com.ralrolio.wxworld.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
