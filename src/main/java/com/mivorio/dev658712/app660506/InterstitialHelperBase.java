/*
 * Base for interstitial ad helpers. show() stores an action and runs it at a point chosen by
 * getState(): at once, after showing, or when the ad is dismissed or finished. AdManager is
 * notified each time the action's point is reached. Subclasses supply loading, display, state and
 * eligibility, and call onAdDismissed or onAdFinished from their ad callbacks. Static fields,
 * shared by every instance, record whether a pause is awaited and which audio item was paused; the
 * nested receiver fills them. Static helpers pick a random event count and save it in shared
 * preferences.
 */
package com.mivorio.dev658712.app660506;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialHelperBase {

    boolean interstitialEnabled = true;

    private Runnable pendingAction;
    static boolean awaitingPause;
    static AudioItem pausedAudio;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;

    /**
     * Reads a playback state name from the intent. Only a Paused state while awaitingPause is set
     * stores the item, and it clears the flag so later pauses are ignored until it is set again.
     * PlaybackState.valueOf throws for a null or unknown name.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(null != intent) {
                final String action = intent.getAction();
                if("".equals(action)) {
                    AudioPlayback.PlaybackState state;
                    String stateString = intent.getStringExtra("");
                    state = AudioPlayback.PlaybackState.valueOf(stateString);
                    switch(state) {
                        case Paused:
                            if(awaitingPause) {
                                pausedAudio = intent.getParcelableExtra("");
                                awaitingPause = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Clearing after running means the same action runs at most once, even when several paths in
     * show and the ad callbacks reach here.
     */
    private void runPendingAction() {
        if(pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Trace: with RUN_IMMEDIATELY the action runs at the first check. If canShow() is then false,
     * the second call finds pendingAction null and runs nothing, but
     * AdManager.onInterstitialHandled is called again. The method never calls showAd itself and
     * returns canShow().
     */
    public final boolean show(final Runnable pendingAction) {
        this.pendingAction = pendingAction;
        if (getState() == InterstitialState.RUN_IMMEDIATELY) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        boolean shown = canShow();
        if(!shown || getState() == InterstitialState.RUN_AFTER_SHOW) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        return shown;
    }

    protected abstract boolean isLoaded();

    protected abstract boolean showAd(Activity fromActivity);

    protected abstract int getState();

    protected abstract boolean canShow();

    protected void onActivityAttached(Activity activity) {
    }

    static int resetEventCount(Context context) {
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the saved count is 2, 3 or 4.
        int eventCount = random.nextInt(3) + 2; //shows at 2 - 4 events before displaying

        saveEventCount(context, eventCount);
        return eventCount;
    }

    static void saveEventCount(Context context, int eventCount) {
        // apply() queues the write asynchronously; the count is kept under the
        // interstitialAdEventCount key in a private preferences file.
        SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev658712.app660506.interstitial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("interstitialAdEventCount", eventCount);
        editor.apply();
    }

    /**
     * Dismissal runs the action for both RUN_ON_DISMISS states, while onAdFinished below runs it
     * only for RUN_ON_DISMISS_OR_FINISH. Both notify AdManager in every state.
     */
    protected final void onAdDismissed() {
        if(getState() == InterstitialState.RUN_ON_DISMISS || getState() == InterstitialState.RUN_ON_DISMISS_OR_FINISH) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }

    protected final void onAdFinished() {
        if(getState() == InterstitialState.RUN_ON_DISMISS_OR_FINISH) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }
}
