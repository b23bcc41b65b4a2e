/*
 * View that, on its first draw, copies the hardware canvas's maximum bitmap width and height into
 * the static TextureLimits fields, then detaches itself from its parent. It therefore occupies no
 * layout space afterward, and it measures at most once.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Temporary view that records the canvas's maximum bitmap size and then removes itself.
 */
public class MaxTextureSizeView extends View {
    public MaxTextureSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Only a hardware canvas reports the GPU texture limit; on older APIs or software
            // drawing the fields keep their prior values.
            if(canvas.isHardwareAccelerated()) {
                TextureLimits.maxTextureWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxTextureHeight = canvas.getMaximumBitmapHeight();
            }
        }
        ((ViewGroup) getParent()).removeView(this); //Temp -- don't display or use layout space
        setWillNotDraw(true);
    }

}
