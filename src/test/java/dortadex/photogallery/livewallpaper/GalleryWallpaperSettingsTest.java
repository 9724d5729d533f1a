/*
 * Opens the settings screen the way a user reaches it, from the launcher's play_pause button, then
 * drives its list by item clicks. open() builds the activity from the intent the launcher started,
 * and tap() finds an entry by its title; the tests check the entry order, the wallpaper shortcut
 * and the how-to dialog.
 */
package dortadex.photogallery.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, as the launcher's Settings button opens it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryWallpaperSettingsTest {

	static GalleryWallpaperSettings open() {
		final MainActivity1 launcher = MainActivity1Test.launch();
		launcher.findViewById(R.id.play_pause).performClick();
		// setup() takes the activity through create, start and resume, so its list is filled
		// before the tests read it.
		return Robolectric.buildActivity(GalleryWallpaperSettings.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}

	static void tap(final GalleryWallpaperSettings settings, final String title) {
		final ListView list = settings.getListView();
		final ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (title.equals(((Preference) adapter.getItem(i)).getTitle())) {
				// Clicking by list position goes the way a user's tap does, so any dialog or
				// action the preference opens is exercised.
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		// Fails when a title changes, instead of silently clicking nothing.
		throw new AssertionError("no entry " + title);
	}

	@Test
	public void opensFromTheLauncherWithItsEntries() {
		final ListAdapter entries = open().getListView().getAdapter();
		final List<String> keys = new ArrayList<>();
		final List<String> titles = new ArrayList<>();
		for (int i = 0; i < entries.getCount(); i++) {
			final Preference entry = (Preference) entries.getItem(i);
			keys.add(entry.getKey());
			titles.add(entry.getTitle().toString());
		}
		// The two action entries have no key, hence the two nulls.
		assertEquals(Arrays.asList("folder", "name", "number", "cube2_shape", null, null), keys);
		assertEquals("Set Live Wallpaper", titles.get(4));
		assertEquals("How to use", titles.get(5));
	}

	@Test
	public void setLiveWallpaperToastsAndOpensThePreview() {
		final GalleryWallpaperSettings settings = open();
		final Instrumentation.ActivityMonitor preview = MainActivity1Test.watchPreview();
		tap(settings, "Set Live Wallpaper");
		assertEquals("Set Live Wallpaper....", ShadowToast.getTextOfLatestToast());
		// Hits count from watchPreview(), so 1 means this tap opened exactly one preview.
		MainActivity1Test.assertPreview(preview, 1, shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void howToOpensADialogWithItsText() {
		tap(open(), "How to use");
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		final String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(text, text.contains("photo folder") && text.contains("Double tap"));
	}
}
