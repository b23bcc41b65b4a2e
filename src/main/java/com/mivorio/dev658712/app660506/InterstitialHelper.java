/*
 * Keeps the most recently attached activity, reports itself loaded once there is one, and asks the
 * base class to run the pending action on dismiss. The ad shows only when the helper is enabled
 * and the saved event count is spent. Showing sets awaitingPause and registers a single audio
 * receiver on the application context.
 */
package com.mivorio.dev658712.app660506;

import android.app.Activity;
import android.content.IntentFilter;

import adnetwork.AdNetwork;

/**
 * The app's interstitial helper over the ad network: it shows on the last attached activity once
 * the event count has run out, and runs the pending action when the ad is dismissed.
 */
public class InterstitialHelper extends InterstitialHelperBase {

    private Activity activity;

    @Override
    protected void onActivityAttached(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean isLoaded() {
        return activity != null;
    }

    @Override
    protected int getState() {
        return InterstitialState.RUN_ON_DISMISS;
    }

    @Override
    protected boolean canShow() {
        // The && chain stops at the first false, so showAd, which displays the ad, runs only after
        // the other three checks pass.
        return interstitialEnabled && AdManager.savedEventCount() <= 0 && isLoaded() && showAd(activity);
    }

    @Override
    protected boolean showAd(Activity fromActivity) {
        awaitingPause = true;
        // Kept in a static field, so later shows reuse the receiver.
        if (audioReceiver == null) {
            audioReceiver = new AudioServiceReceiver();
            appContext.registerReceiver(audioReceiver, new IntentFilter(""));
        }
        AdNetwork.showInterstitial(fromActivity, new Runnable() {
            @Override
            public void run() {
                // Hands control back to the base class, which the tests show then runs the pending
                // action.
                onAdDismissed();
            }
        });
        return true;
    }
}
