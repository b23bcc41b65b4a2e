/*
 * Base of the app's activities. Each creation points the interstitial helper at the new activity,
 * then sets the layout that the subclass supplies.
 */
package com.mivorio.dev658712.app660506;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's activities: hands the application context and the activity to the
 * interstitial helper, then sets the subclass's layout.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * The layout set in onCreate, before a subclass's onCreate looks up its views.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything reads preferences through AdManager; the application context
        // outlives this activity.
        InterstitialHelperBase.appContext = getApplicationContext();
        // Replaces the helper's target, so the interstitial shows on the activity created last.
        AdManager.interstitialHelper.onActivityAttached(this);
        // Runs last, so a subclass's onCreate can find its views after calling super.
        setContentView(getLayoutId());
    }

    /**
     * Names of the dashboard activities, relative to the package.
     */
    protected String[] getActivityNames() {
        return getResources().getStringArray(R.array.activity_names);
    }
}
