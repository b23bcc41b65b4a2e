package com.mivorio.dev658712.app660506;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a    {
    @Override
    public final void a(final GlideBuilder glideBuilder) {
        // Prefers 32-bit ARGB_8888 decoding, which trades memory for full color and alpha.
        glideBuilder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
