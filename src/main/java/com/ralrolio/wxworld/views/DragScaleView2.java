/*
 * Moves or resizes itself by calling layout() directly on each move event. When the finger lifts,
 * it writes the final bounds into its RelativeLayout params so that later layout passes keep them.
 * Drawing is an outline, a filled corner square and two horizontally centred text lines. The
 * limits come from the parent's width and from setHeight when that is positive.
 */
package com.ralrolio.wxworld.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrolio.wxworld.event.DragEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Frame inside a RelativeLayout: dragged by its body, resized by its bottom-right corner, kept
 * inside the parent (height set by setHeight). Posts DragEvent when a gesture ends.
 */
public class DragScaleView2 extends View {

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of 0 or less makes onTouchEvent use the parent's current height as the bottom limit.
     */
    private int parentHeight;
    private String textTop = "";
    private String textCenter = "";
    private boolean resizing;
    /**
     * Raw screen coordinates of the previous event. Raw values are needed because the view moves
     * under the finger, which would skew view-local coordinates.
     */
    private float lastX, lastY;

    public DragScaleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.parseColor("#16BBAD"));
        framePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#16BBAD"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHeight(int height) {
        parentHeight = height;
    }

    public void setTextTop(String text) {
        textTop = text;
        invalidate();
    }

    public void setTextCenter(String text) {
        textCenter = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The rectangle is inset by half the stroke so the 2dp outline is not clipped at the
        // view's edges; the filled handle is 16dp square.
        float s = framePaint.getStrokeWidth() / 2, handle = 16 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(s, s, w - s, h - s, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - handle, h - handle, w, h, framePaint);
        // The top text's baseline is 20dp down. The centre text's baseline sits at half height, so
        // the glyphs sit just above the middle.
        canvas.drawText(textTop, w / 2f, 20 * density, textPaint);
        canvas.drawText(textCenter, w / 2f, h / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        int maxW = parent.getWidth();
        int maxH = parentHeight > 0 ? parentHeight : parent.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The resize zone is 40dp, larger than the 16dp drawn handle. For example, on a
                // 300px-wide view at density 3, a touch with x over 180 that is within 120px of
                // the bottom starts a resize.
                float corner = 40 * density;
                resizing = event.getX() > getWidth() - corner && event.getY() > getHeight() - corner;
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are cut to whole pixels, but lastX/lastY still advance by the exact
                // amount, so fractions of a pixel are dropped on every event.
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                int l = getLeft(), t = getTop(), r = getRight(), b = getBottom();
                if (resizing) {
                    int min = (int) (60 * density);
                    // Left and top stay fixed; right and bottom stay between a 60dp minimum size
                    // and the parent limits. At density 2, with l=100 and maxW=500, r stays within
                    // 220..500.
                    r = Math.max(l + min, Math.min(maxW, r + dx));
                    b = Math.max(t + min, Math.min(maxH, b + dy));
                } else {
                    int w = r - l, h = b - t;
                    // The size is kept while the position is clamped to 0..limit-size. For
                    // example, width 200 in a 500-wide parent gives l in 0..300; a frame wider
                    // than the parent is pinned at 0.
                    l = Math.max(0, Math.min(maxW - w, l + dx));
                    t = Math.max(0, Math.min(maxH - h, t + dy));
                    r = l + w;
                    b = t + h;
                }
                // A plain layout() call is undone by the parent's next layout pass, which is why
                // ACTION_UP copies the result into the layout params.
                layout(l, t, r, b);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                // Rule verbs are the indices of getRules(), so removing every index clears all
                // alignment rules and leaves only the margins to place the view.
                for (int i = 0; i < lp.getRules().length; i++) {
                    lp.removeRule(i);
                }
                // Margins are counted from inside the parent's padding, while getLeft/getTop
                // include it, hence the subtraction.
                lp.leftMargin = getLeft() - parent.getPaddingLeft();
                lp.topMargin = getTop() - parent.getPaddingTop();
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                lp.width = getWidth();
                lp.height = getHeight();
                setLayoutParams(lp);
                // Corners go out as "x,y" strings in the order top-left, top-right, bottom-left,
                // bottom-right, in the parent's coordinates.
                EventBus.getDefault().post(new DragEvent(getLeft() + "," + getTop(), getRight() + "," + getTop(),
                        getLeft() + "," + getBottom(), getRight() + "," + getBottom()));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
