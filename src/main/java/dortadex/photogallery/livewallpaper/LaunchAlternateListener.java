/*
 * Click handler that chooses a package name from pkgKeyB, passes it to activity.openMarket, then
 * always dismisses the dialog.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class LaunchAlternateListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MainActivity1 activity;

    LaunchAlternateListener(MainActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A key of six characters or fewer falls back to the fixed package. A key equal to
            // this app's own name is replaced by pkgKeyE. A null key throws, which is caught, and
            // the dialog still closes.
            if (activity.pkgKeyB.length() > 6) {
                if (activity.pkgKeyB.equals(activity.getPackageName())) activity.openMarket(activity.pkgKeyE);
                else activity.openMarket(activity.pkgKeyB);
            } else {
                activity.openMarket("com.example.mycomputerthemefilemanager");
            }
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
