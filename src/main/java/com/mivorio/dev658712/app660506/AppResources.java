package com.mivorio.dev658712.app660506;

public final class AppResources {

    public static final class StyleableAttributes {
        public static final int[] ScrimInsetsFrameLayout = R.styleable.ScrimInsetsFrameLayout;

        private StyleableAttributes() {
        }
    }

    private AppResources() {
    }
}
