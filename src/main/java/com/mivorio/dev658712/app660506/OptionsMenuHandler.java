/*
 * Static handler for the dashboard options menu. The exit item finishes the given activity and
 * returns true, and any other id returns false so the caller can pass it on.
 */
package com.mivorio.dev658712.app660506;

import android.app.Activity;
import android.view.MenuItem;

public final class OptionsMenuHandler {

    private OptionsMenuHandler() {
    }

    /**
     * Handles the items of dashboard_options_menu. Returns false for any other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.exit) {
            activity.finish();
            return true;
        }
        return false;
    }
}
