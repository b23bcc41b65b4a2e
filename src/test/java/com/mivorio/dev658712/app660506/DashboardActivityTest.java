/*
 * Robolectric tests of DashboardActivity through small subclasses. UnlistedDashboard uses a
 * framework list-item layout, so it has no contentAdLayout and no entry in activity_names.
 * HiddenBarDashboard changes only the action-bar flag, and MainActivity exercises the real options
 * menu. Each activity is built with setup(), which runs its full start-up before the assertions.
 */
package com.mivorio.dev658712.app660506;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** A dashboard not listed in activity_names, whose layout has no contentAdLayout. */
    public static class UnlistedDashboard extends DashboardActivity {
        @Override
        protected int getLayoutId() {
            // A framework layout with no contentAdLayout view; because shouldShowContentAd is
            // false, start-up must succeed without one.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected boolean shouldHideActionBar() {
            return false;
        }

        @Override
        protected boolean shouldShowContentAd() {
            return false;
        }
    }

    public static class HiddenBarDashboard extends UnlistedDashboard {
        @Override
        protected boolean shouldHideActionBar() {
            return true;
        }
    }

    @Test
    public void unlistedDashboardKeepsIndexAndNeedsNoContentAdLayout() {
        final UnlistedDashboard activity = Robolectric.buildActivity(UnlistedDashboard.class).setup().get();

        assertTrue(activity.getSupportActionBar().isShowing());
        // Stays -1 because the class is not among activity_names.
        assertEquals(-1, activity.dashboardIndex);
    }

    @Test
    public void hiddenBarDashboardHidesActionBarAndSkipsLookup() {
        final HiddenBarDashboard activity = Robolectric.buildActivity(HiddenBarDashboard.class).setup().get();

        // Hiding the bar is the only difference from UnlistedDashboard.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(-1, activity.dashboardIndex);
    }

    @Test
    public void optionsMenuSharesExitsAndPassesOtherItemsOn() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Menu menu = shadowOf(activity).getOptionsMenu();
        // The menu holds exactly the share and exit items.
        assertEquals(2, menu.size());
        final MenuItem share = menu.findItem(R.id.share);
        assertNotNull(share.getIcon());
        // Share has an icon and asks to be shown as an action button.
        assertTrue(((MenuItemImpl) share).requestsActionButton());

        assertTrue(activity.onOptionsItemSelected(share));
        // Selecting share starts the chooser; the ACTION_SEND intent inside it is in EXTRA_INTENT.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        // An unknown id (1) is not consumed, and the activity must not start finishing.
        assertFalse(activity.onOptionsItemSelected(menu.add(Menu.NONE, 1, Menu.NONE, "Other")));
        assertFalse(activity.isFinishing());

        // Exit is checked last, since it finishes the activity.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.exit)));
        assertTrue(activity.isFinishing());
    }
}
