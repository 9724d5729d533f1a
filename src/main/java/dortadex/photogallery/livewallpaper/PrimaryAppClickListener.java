/*
 * Passes a package name to the activity's openMarket, then dismisses the dialog.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class PrimaryAppClickListener implements View.OnClickListener {
    final MainActivity1 activity;
    final AlertDialog dialog;

    PrimaryAppClickListener(MainActivity1 mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A pkgKeyC longer than 6 characters is used unless it equals this app's own package,
            // in which case pkgKeyE goes instead; a shorter one falls back to a fixed name.
            if (this.activity.pkgKeyC.length() > 6) {
                if (this.activity.pkgKeyC.equals(this.activity.getPackageName())) {
                    this.activity.openMarket(this.activity.pkgKeyE);
                } else {
                    this.activity.openMarket(this.activity.pkgKeyC);
                }
            } else {
                this.activity.openMarket("com.example.mypdfscanner");
            }
        } catch (Exception e) {
        }
        // Dismiss sits after the try block, so the dialog closes even when openMarket throws or
        // pkgKeyC is null.
        this.dialog.dismiss();
    }
}
