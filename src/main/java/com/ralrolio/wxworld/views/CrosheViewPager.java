/*
 * A ViewPager whose finger swiping can be switched off. While locked, it neither intercepts nor
 * consumes touch events, so touches reach the page's children. Page changes made from code through
 * setCurrentItem are unaffected.
 */
package com.ralrolio.wxworld.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CrosheViewPager extends ViewPager {

    private boolean locked;

    public CrosheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
