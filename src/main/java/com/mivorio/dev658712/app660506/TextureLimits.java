/*
 * Two mutable statics shared by the texture-size views; the tests reset them to 0 because the
 * values persist between draws.
 */
package com.mivorio.dev658712.app660506;

/**
 * The largest bitmap a hardware-accelerated canvas takes, as recorded by MaxTextureSizeView and
 * MaxTextureSizeLinearLayout. 0 until recorded.
 */
public final class TextureLimits {
    public static int maxTextureWidth;
    public static int maxTextureHeight;

    private TextureLimits() {
    }
}
