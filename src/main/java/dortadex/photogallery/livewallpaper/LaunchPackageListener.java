/*
 * Click handler that opens a market page for a package chosen from pkgKeyA and then dismisses the
 * dialog, whatever the outcome.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class LaunchPackageListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MainActivity1 activity;

    LaunchPackageListener(MainActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Keys of six characters or fewer, including empty, use the fixed fallback package. A
            // key matching this app's package is swapped for pkgKeyE. Any exception, such as a
            // null key, is swallowed.
            if (activity.pkgKeyA.length() > 6) {
                if (activity.pkgKeyA.equals(activity.getPackageName())) activity.openMarket(activity.pkgKeyE);
                else activity.openMarket(activity.pkgKeyA);
            } else {
                activity.openMarket("com.example.transparent");
            }
        } catch (Exception e) {
        }
        dialog.dismiss();
    }

}
