// Stand-in for SmartRefreshLayout: wraps one content view; pulling down past the top refreshes,
// pulling up past the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData, mRefreshing, mLoading, mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final float mTrigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * This shares one field with setOnRefreshLoadMoreListener, so calling it afterwards ends
     * load-more. In the library, that listener is kept separately.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This only clears the flag that blocks new pulls. The library also animates its header
        // closed; this stub draws no header.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // No "no more data" footer is shown. The flag only blocks pull-ups until a refresh starts
        // or setNoMoreData(false) is called.
        mNoMoreData = true;
        return finishLoadMore();
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private View content() {
        // Only the first child is laid out and dragged. The library also takes header and footer
        // children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static View scrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = scrollable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (mRefreshing || mLoading || mRefreshListener == null) return false;
        View target = scrollable(content());
        if (dy > 0) return target == null || !target.canScrollVertically(-1);
        return mEnableLoadMore && !mNoMoreData && mRefreshListener instanceof OnRefreshLoadMoreListener
                && (target == null || !target.canScrollVertically(1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int w = 0, h = 0;
        if (child != null) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = content();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            mDragging = Math.abs(dy) > mTouchSlop && canPull(dy);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null) return false;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dy) > mTouchSlop) mDragging = canPull(dy);
                if (mDragging) child.setTranslationY(dy > 0 ? dy / 2 : Math.max(dy / 2, 0 - mTrigger * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = child.getTranslationY();
                child.animate().translationY(0).setDuration(200).start();
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (moved >= mTrigger) {
                        mRefreshing = true;
                        mNoMoreData = false;
                        mRefreshListener.onRefresh(this);
                    } else if (moved <= -mTrigger) {
                        mLoading = true;
                        ((OnRefreshLoadMoreListener) mRefreshListener).onLoadMore(this);
                    }
                }
                mDragging = false;
                return true;
        }
        return false;
    }
}
