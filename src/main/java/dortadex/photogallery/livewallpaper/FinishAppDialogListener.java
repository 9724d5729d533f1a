/*
 * Click handler that finishes the activity and then dismisses the dialog, so one button both
 * closes the dialog and ends the activity behind it.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class FinishAppDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MainActivity1 activity;

    FinishAppDialogListener(MainActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        this.dialog.dismiss();
    }

}
