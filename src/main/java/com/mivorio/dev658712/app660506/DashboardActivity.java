/*
 * Base activity for dashboard screens. On creation it either hides the action bar or finds and
 * caches where its own class sits in the getActivityNames() list. It then loads a content ad if
 * the subclass asks for one, and always reports the dashboard to AdManager. The options menu gets
 * the inflated dashboard items plus a share action. Selections go to a share intent for share, and
 * to OptionsMenuHandler and then the superclass for everything else. On destroy it drops the
 * background image's drawables.
 */
package com.mivorio.dev658712.app660506;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {
    private ImageView backgroundImage;
    /**
     * Position of this class in getActivityNames(); -1 means not looked up yet, and it stays -1
     * when no entry matches.
     */
    int dashboardIndex = -1;

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldHideActionBar()) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.hide();
            }

        } else {

            // Matches the fully qualified class name against the package name, a dot and each
            // entry. For example, package "com.x" and entry "HomeActivity" match class
            // "com.x.HomeActivity". The first match wins.
            if (dashboardIndex == -1) {
                int index = -1;
                final String[] activityNames = getActivityNames();
                // get the current instance class name
                final String currentClassName = getClass().getName();
                // package prefix of the activity names
                final String baseClassName = getPackageName() + ".";
                // iterate and find the current instance index
                for (int i = 0; i < activityNames.length; ++i) {
                    if (currentClassName.equals(baseClassName + activityNames[i])) {
                        index = i;
                        break;
                    }
                }
                // cache the current index
                dashboardIndex = index;

            }
        }

        // The ad container is looked up here, so it is found only if the content view holding
        // contentAdLayout was set before this point.
        if(shouldShowContentAd())
        {
            AdManager.loadContentAd(this,findViewById(R.id.contentAdLayout));
        }
        // Runs whether or not an ad was requested and whichever action bar branch was taken.
        AdManager.onDashboardCreated();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(null != inflater) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share action is added in code after the inflated items, so it is present even if
        // inflation is skipped.
        final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if(null != shareItem) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both drawables and the field releases the image references when the activity is
        // destroyed.
        if(null != backgroundImage) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;

        switch(item.getItemId()) {
            case R.id.share:
                startActivity(ShareIntents.createShareIntent(this));
                break;
            default:
                // Short-circuit: the superclass is consulted only when OptionsMenuHandler reports
                // it did not handle the item.
                success = OptionsMenuHandler.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
