/*
 * Builds a chooser around an ACTION_SEND intent whose plain-text body is the store details link
 * for the running package; the chooser title is options_menu_share.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.content.Intent;

public final class ShareIntents {

    private ShareIntents() {
    }

    /**
     * A chooser that shares the app's store link as plain text.
     */
    public static Intent createShareIntent(Context context) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(sendIntent, context.getString(R.string.options_menu_share));
    }
}
