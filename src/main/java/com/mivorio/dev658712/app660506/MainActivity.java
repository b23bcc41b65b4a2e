/*
 * The launcher dashboard: it uses activity_main, keeps the action bar and asks for a content ad,
 * and MainActivityTest expects it at index 0.
 */
package com.mivorio.dev658712.app660506;

/**
 * The launcher: a dashboard with its action bar and a content ad.
 */
public class MainActivity extends DashboardActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }
}
