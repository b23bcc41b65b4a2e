/*
 * TextView that claims focus at all times and passes on only focus gains, both for itself and for
 * its window, so a marquee set up in its layout keeps running after other views take focus.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused so that the default marquee keeps running.
 */
public class ScrollingTextView extends TextView {
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus losses are dropped, so TextView never sees the view lose focus and the marquee is
        // not stopped.
        if(focused)
        {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus losses are dropped for the same reason; only gains reach TextView.
        if(hasWindowFocus)
        {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
