/*
 * Robolectric start-up check of the launcher. It expects a visible action bar, dashboardIndex 0,
 * and a contentAdLayout holding exactly the one view that AdManager.loadContentAd adds.
 */
package com.mivorio.dev658712.app660506;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the launcher activity as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithActionBarIndexAndContentAd() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(0, activity.dashboardIndex);
        final LinearLayout contentAdLayout = activity.findViewById(R.id.contentAdLayout);
        assertEquals(1, contentAdLayout.getChildCount());
        // The stub ad network's content view is a TextView reading Ad; a second child would mean
        // the ad was added twice.
        assertEquals("Ad", ((TextView) contentAdLayout.getChildAt(0)).getText().toString());
    }
}
