/*
 * Counts dashboard creations in private preferences and lets the shared InterstitialHelper show
 * once the saved count reaches 0 or below; it also fills a layout with a content ad view.
 * onDashboardCreated decrements the count and asks the helper to show, and onInterstitialHandled
 * starts a new count once the old one is spent. Every read goes through
 * InterstitialHelperBase.appContext, so that must be set first.
 */
package com.mivorio.dev658712.app660506;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import adnetwork.AdNetwork;

/**
 * Loads the content ads and paces the interstitial by the saved event count.
 */
public final class AdManager {

    /**
     * One helper for the whole process; MivorioActivity attaches each new activity to it.
     */
    static final InterstitialHelper interstitialHelper = new InterstitialHelper();

    private AdManager() {
    }

    public static void loadContentAd(Activity activity, LinearLayout contentAdLayout) {
        contentAdLayout.addView(AdNetwork.createContentAdView(activity));
    }

    /**
     * Counts one event, then lets the interstitial show if the count has run out.
     */
    static void onDashboardCreated() {
        final SharedPreferences prefs = eventPreferences();
        // With no saved count, the value returned by resetEventCount starts one; e.g. a stored 1
        // is saved as 0, and show may then display.
        final int eventCount = prefs.contains("interstitialAdEventCount")
                ? prefs.getInt("interstitialAdEventCount", 0)
                : InterstitialHelperBase.resetEventCount(InterstitialHelperBase.appContext);
        InterstitialHelperBase.saveEventCount(InterstitialHelperBase.appContext, eventCount - 1);
        interstitialHelper.show(null);
    }

    /**
     * Starts a new count once the last one has run out.
     */
    static void onInterstitialHandled() {
        if (savedEventCount() <= 0) {
            InterstitialHelperBase.resetEventCount(InterstitialHelperBase.appContext);
        }
    }

    /**
     * Events left before the interstitial may show.
     */
    static int savedEventCount() {
        // A missing count reads as 0, so it counts as run out.
        return eventPreferences().getInt("interstitialAdEventCount", 0);
    }

    private static SharedPreferences eventPreferences() {
        return InterstitialHelperBase.appContext.getSharedPreferences(
                "com.mivorio.dev658712.app660506.interstitial", Context.MODE_PRIVATE);
    }
}
