/*
 * Finishes the activity and dismisses its dialog in one click; finish only schedules destruction,
 * so the dismiss still runs while the dialog's window is attached.
 */
package dortadex.photogallery.livewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity1 activity;
    final AlertDialog dialog;

    ExitDialogClickListener(MainActivity1 mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
