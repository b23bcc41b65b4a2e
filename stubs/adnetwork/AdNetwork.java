/*
 * Stand-in for the ad network's SDK, which can't be had here. It loads and shows no real ads:
 * a content ad is a plain coloured view reading "Ad", and an interstitial is a dialog reading
 * "Ad" that calls back when it is dismissed.
 */
package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {

    private AdNetwork() {
    }

    public static View createContentAdView(Context context) {
        final TextView adView = new TextView(context);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        return adView;
    }

    public static void showInterstitial(Activity activity, final Runnable onDismissed) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad").create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissed.run();
            }
        });
        dialog.show();
    }
}
