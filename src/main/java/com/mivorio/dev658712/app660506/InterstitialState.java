/*
 * Int codes for when the pending action runs. InterstitialTest checks that each runs the action
 * only once: at once, during show, on dismiss, or on dismiss or finish.
 */
package com.mivorio.dev658712.app660506;

/**
 * When InterstitialHelperBase runs the caller's action, as given by getState().
 */
public final class InterstitialState {
    public static final int RUN_IMMEDIATELY = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_DISMISS = 2;
    public static final int RUN_ON_DISMISS_OR_FINISH = 3;

    private InterstitialState() {
    }
}
