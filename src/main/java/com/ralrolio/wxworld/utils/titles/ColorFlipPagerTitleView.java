/*
 * Sets a pager title's text colour in one step as the indicator moves, instead of blending it. The
 * page being left turns to the normal colour, and the page being entered turns to the selected
 * colour, once the move is at least 0.5 done.
 */
package com.ralrolio.wxworld.utils.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Switches between the normal and selected colour once a page move passes half way.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0.49 the title keeps the selected colour; at exactly 0.5 it already
        // shows the normal one.
        setTextColor(leavePercent >= 0.5f ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Uses the same 0.5 threshold as onLeave, so the entering title turns selected at the
        // point where the leaving one turns normal.
        setTextColor(enterPercent >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
