/*
 * Glide module that makes Glide prefer decoding bitmaps as ARGB_8888, full 32-bit colour with
 * alpha, and registers no extra components.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule    {
    @Override
    public final void applyOptions(final Context context, final GlideBuilder glideBuilder) {
        glideBuilder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(final Context context, final Glide glide) {
    }
}
