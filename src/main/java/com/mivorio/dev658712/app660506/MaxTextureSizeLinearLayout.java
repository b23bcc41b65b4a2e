/*
 * LinearLayout that, on its first draw with a hardware-accelerated canvas, copies the canvas's
 * maximum bitmap width and height into the static TextureLimits fields. It then switches its own
 * drawing off so later passes skip onDraw.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Records the canvas's maximum bitmap size when first drawn with hardware acceleration.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so drawing must be enabled for the measurement
        // to run.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The maximum-bitmap getters exist from API 14; a software canvas leaves TextureLimits
        // unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(canvas.isHardwareAccelerated()) {
                TextureLimits.maxTextureWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxTextureHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // Drawing is turned off after the first pass whether or not limits were recorded, so a
        // software first draw records nothing.
        setWillNotDraw(true);
    }

}
