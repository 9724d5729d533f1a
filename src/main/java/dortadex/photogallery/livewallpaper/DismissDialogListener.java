/*
 * Click handler that only dismisses the AlertDialog it was built with, leaving the activity open
 * so the user returns to it.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MainActivity1 activity;

    DismissDialogListener(MainActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
