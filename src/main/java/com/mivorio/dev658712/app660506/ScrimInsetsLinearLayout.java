/*
 * LinearLayout that keeps the system-window insets it is given. After its children draw, it paints
 * the insetForeground drawable over the top, bottom, left and right inset strips. Drawing starts
 * switched off and is switched on when insets arrive and a drawable exists. The drawable's
 * callback is bound to this view only while attached to a window.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that draws something in the insets passed to  fitSystemWindows(Rect),
 * i.e. the area above UI chrome (status and navigation bars, overlay action bars).
 */
public class ScrimInsetsLinearLayout extends LinearLayout {

    /**
     * Null when the insetForeground attribute is absent; then no scrim is ever drawn.
     */
    private Drawable scrimDrawable;

    /**
     * Null until the first fitSystemWindows call, so draw paints no scrim before then.
     */
    private Rect insets;

    /**
     * Reused for every strip on every frame, so drawing allocates nothing.
     */
    private Rect scratchRect = new Rect();

    private InsetsCallback insetsCallback;

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Uses the ScrimInsetsFrameLayout styleable; insetForeground is the scrim drawable.
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyle, 0);
        if (a != null) {
            scrimDrawable = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);

            a.recycle();

            // Starts with drawing off; fitSystemWindows turns it back on only if a scrim drawable
            // exists.
            setWillNotDraw(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children draw first, so the scrim sits on top of them.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrimDrawable != null) {
            int saveCount = canvas.save();
            // Offsets the scroll so the strips stay pinned to the view edges while content
            // scrolls.
            canvas.translate(getScrollX(), getScrollY());

            // Top.
            scratchRect.set(0, 0, width, insets.top);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            // Bottom.
            scratchRect.set(0, height - insets.bottom, width, height);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            // Left.
            scratchRect.set(0, insets.top, insets.left, height - insets.bottom);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            // Right.
            scratchRect.set(width - insets.right, insets.top, width,
                    height - insets.bottom);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);

            canvas.restoreToCount(saveCount);
        }

    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Stores a copy, so later changes to the caller's Rect do not alter the stored insets.
        this.insets = new Rect(insets);
        setWillNotDraw(scrimDrawable == null);
        ViewCompat.postInvalidateOnAnimation(this);

        // Returning true marks the insets as consumed by this layout.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrimDrawable != null) {
            // Lets the drawable request redraws of this view; the callback is cleared on detach so
            // it does not point to a detached view.
            scrimDrawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrimDrawable != null) {
            scrimDrawable.setCallback(null);
        }
    }

    /**
     * Stores the given insets callback.
     */
    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }

    public interface InsetsCallback {

    }
}
