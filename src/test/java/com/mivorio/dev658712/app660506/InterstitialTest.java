/*
 * Robolectric tests of the interstitial flow. They check AdManager's countdown across MainActivity
 * creations, when InterstitialHelper runs its action under each state, the fallback when no ad can
 * show, and the audio receiver clearing awaitingPause. The helper's statics are reset before every
 * test. attached() points a helper at a fresh activity and spends the count, and dismissAd closes
 * the stub dialog and lets its callback run.
 */
package com.mivorio.dev658712.app660506;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /** The app's helper with another state. */
    static class StateHelper extends InterstitialHelper {
        private final int state;

        StateHelper(int state) {
            this.state = state;
        }

        @Override
        protected int getState() {
            return state;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private int runs;
    /**
     * Counts the runs of the pending action; attached() zeroes it.
     */
    private final Runnable action = () -> runs++;

    @Before
    public void setUp() {
        // The helper's statics outlive a test's application.
        InterstitialHelperBase.appContext = app;
        InterstitialHelperBase.audioReceiver = null;
        InterstitialHelperBase.awaitingPause = false;
        // A plain Activity is enough to host the stub's dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Attaches the test's activity to the helper, runs the event count out and clears the runs. */
    private InterstitialHelper attached(InterstitialHelper helper) {
        helper.onActivityAttached(activity);
        InterstitialHelperBase.saveEventCount(app, 0);
        runs = 0;
        return helper;
    }

    private static void dismissAd() {
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog delivers its dismiss listener through a message, so the main looper is idled
        // before checking the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dashboardCreationsCountDownToInterstitialThenReset() {
        // The first creation finds no count, starts a fresh one and takes one off it; e.g. a fresh
        // 3 leaves 2.
        Robolectric.buildActivity(MainActivity.class).setup();
        final int left = AdManager.savedEventCount();
        assertTrue(left >= 1 && left <= 3);
        // Each further creation takes one more. With 2 left, the first loop pass saves 1 and the
        // second saves 0, and the dialog shows.
        for (int i = 0; i < left; i++) {
            assertNull(ShadowDialog.getLatestDialog());
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AdManager.savedEventCount());

        dismissAd();
        final int reset = AdManager.savedEventCount();
        // Dismissing starts a fresh count, which the test expects between 2 and 4.
        assertTrue(reset >= 2 && reset <= 4);
    }

    @Test
    public void showRunsActionByStateAndOnlyOnce() {
        final InterstitialHelper helper = attached(new InterstitialHelper());
        // RUN_ON_DISMISS: onAdFinished alone leaves runs at 0, and the dismiss brings it to 1.
        assertTrue(helper.show(action));
        helper.onAdFinished();
        assertEquals(0, runs);
        dismissAd();
        assertEquals(1, runs);

        // RUN_ON_DISMISS_OR_FINISH: finish runs the action and the later dismiss does not run it
        // again.
        final InterstitialHelper dismissOrFinish = attached(new StateHelper(InterstitialState.RUN_ON_DISMISS_OR_FINISH));
        assertTrue(dismissOrFinish.show(action));
        assertEquals(0, runs);
        dismissOrFinish.onAdFinished();
        dismissAd();
        assertEquals(1, runs);

        // RUN_AFTER_SHOW runs the action inside show and not again on dismiss.
        final InterstitialHelper afterShow = attached(new StateHelper(InterstitialState.RUN_AFTER_SHOW));
        assertTrue(afterShow.show(action));
        assertEquals(1, runs);
        dismissAd();
        assertEquals(1, runs);

        // RUN_IMMEDIATELY: attached() zeroed runs, so 1 means exactly one run.
        attached(new StateHelper(InterstitialState.RUN_IMMEDIATELY)).show(action);
        assertEquals(1, runs);
    }

    @Test
    public void showRunsActionAtOnceWhenAdCannotShow() {
        final InterstitialHelper countLeft = attached(new InterstitialHelper());
        // One event left: show returns false and runs the action at once.
        InterstitialHelperBase.saveEventCount(app, 1);
        assertFalse(countLeft.show(action));
        assertEquals(1, runs);

        InterstitialHelperBase.saveEventCount(app, 0);
        // No activity is attached, so the helper is not loaded and falls back the same way; runs
        // reaches 2 because attached() did not zero it.
        assertFalse(new InterstitialHelper().show(action));
        assertEquals(2, runs);

        final InterstitialHelper disabled = attached(new InterstitialHelper());
        // When disabled, show refuses and no dialog ever appears.
        disabled.interstitialEnabled = false;
        assertFalse(disabled.show(action));
        assertEquals(1, runs);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void audioReceiverClearsAwaitingPauseOnPausedBroadcast() {
        // Showing sets awaitingPause and registers the audio receiver.
        attached(new InterstitialHelper()).show(action);
        assertTrue(InterstitialHelperBase.awaitingPause);

        // Neither a Playing state nor a Paused state under another action clears the flag.
        app.sendBroadcast(new Intent("").putExtra("", "Playing"));
        app.sendBroadcast(new Intent("other").putExtra("", "Paused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialHelperBase.awaitingPause);

        // Only Paused, sent with the action the receiver was registered for, clears it.
        app.sendBroadcast(new Intent("").putExtra("", "Paused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.awaitingPause);
    }
}
