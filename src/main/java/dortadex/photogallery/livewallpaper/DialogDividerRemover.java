/*
 * Hides the platform title divider of an AlertDialog once the dialog is shown, finding the view by
 * its framework id name in the android package.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

final class DialogDividerRemover implements DialogInterface.OnShowListener {
    final MainActivity1 activity;
    final AlertDialog dialog;

    DialogDividerRemover(MainActivity1 mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Runs in onShow so the dialog's view tree already exists; where the platform has no such
        // divider the lookup yields null and nothing changes.
        View divider = this.dialog.findViewById(this.activity.getResources().getIdentifier("titleDivider", "id", "android"));
        if (divider != null) {
            // A fully transparent color hides the divider.
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
