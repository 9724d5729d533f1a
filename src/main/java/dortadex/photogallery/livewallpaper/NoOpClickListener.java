/*
 * Click handler whose onClick does nothing; the stored activity is not read here.
 */
package dortadex.photogallery.livewallpaper;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final MainActivity1 activity;

    NoOpClickListener(MainActivity1 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
