/*
 * WebView that acts as a nested-scrolling child, so that an enclosing nested-scrolling parent can
 * take part of each vertical drag. On each move it first offers the drag to the parent as a
 * pre-scroll, then estimates how much the page itself can take and offers the rest as a nested
 * scroll. Whenever the parent shifts this view in the window, the shift is added to a running
 * offset applied to later events, so the WebView sees consistent coordinates. The
 * NestedScrollingChild methods all delegate to one NestedScrollingChildHelper.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Y of the previous touch, corrected for window shifts so the next delta measures finger
     * movement only.
     */
    private int lastY;
    /**
     * Total window shift since ACTION_DOWN; it is added to every later event of the gesture.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper childHelper;
    /**
     * Reused out-arrays for the helper; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    public NestedScrollWebView(final Context context) {
        super(context);
        initChildHelper();
    }

    public NestedScrollWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public NestedScrollWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    /**
     * Called from every constructor. It must run before setNestedScrollingEnabled because that
     * override delegates to childHelper.
     */
    private void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handled = false;
        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // Taken before the offset is applied, so deltas come from raw view coordinates.
        final int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);
        // This copy, also shifted by the offsets of this move, is what the WebView receives on
        // ACTION_MOVE.
        final MotionEvent motionEvent = MotionEvent.obtain(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = eventY;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and eventY 460 give deltaY 40.
                int deltaY = lastY - eventY;

                // If the parent takes 30 of 40, deltaY becomes 10; a window shift of -30 is added
                // to both the copy and the running offset.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                final int oldY = getScrollY();
                lastY = eventY - scrollOffset[1];
                // Clamped at 0, so the top cannot go negative. With oldY 0 and deltaY -25,
                // dyConsumed is 0 and all -25 is offered to the parent as unconsumed. The page
                // scroll here is computed, not measured.
                final int newY = Math.max(0, oldY + deltaY);
                final int dyConsumed = newY - oldY;
                final int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // The WebView scrolls from the shifted copy, not the original event.
                handled = super.onTouchEvent(motionEvent);
                break;
            default:
                break;
        }
        // The copy from obtain() must be recycled on every path, including actions that reach no
        // case.
        motionEvent.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(final boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

}
