/*
 * Builds the preference screen in code: four stored entries, each saved under its key when edited,
 * then two action entries with no key that store nothing. The order of the addPreference calls is
 * the order the list shows, which the tests check.
 */
package dortadex.photogallery.livewallpaper;

import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * Settings screen, on the "cube2settings" preferences: the photo folder that the wallpaper shows,
 * the name, number and color that the launcher shows, a shortcut to set the wallpaper and a how-to.
 */
public class GalleryWallpaperSettings extends PreferenceActivity {

	private static final String[] COLORS = {"BLACK", "BLUE", "CYAN", "DKGRAY", "GREEN", "MAGENTA", "YELLOW"};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before any entry is added, so their values go to the file GalleryEngine
		// reads rather than the default preferences.
		getPreferenceManager().setSharedPreferencesName("cube2settings");
		final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		final EditTextPreference folder = new EditTextPreference(this);
		folder.setKey("folder");
		folder.setTitle("Photo folder");
		// The summary only names the default; the engine falls back to the same path when no
		// folder is stored.
		folder.setSummary("Default: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
		screen.addPreference(folder);

		final EditTextPreference name = new EditTextPreference(this);
		name.setKey("name");
		name.setTitle("Name");
		screen.addPreference(name);

		final EditTextPreference number = new EditTextPreference(this);
		number.setKey("number");
		number.setTitle("Number");
		screen.addPreference(number);

		final ListPreference color = new ListPreference(this);
		color.setKey("cube2_shape");
		color.setTitle("Text color");
		color.setEntries(COLORS);
		// Entries and values are the same names, so the stored value is the colour name itself,
		// such as BLUE.
		color.setEntryValues(COLORS);
		screen.addPreference(color);

		final Preference setWallpaper = new LiveWallpaperPreference(this, this);
		setWallpaper.setTitle("Set Live Wallpaper");
		screen.addPreference(setWallpaper);

		final WallpaperDialogPreference howTo = new WallpaperDialogPreference(this, this);
		howTo.setTitle("How to use");
		howTo.setDialogTitle("How to use");
		howTo.setDialogMessage("Choose the photo folder, then tap Set Live Wallpaper. "
				+ "Double tap the wallpaper for the next photo.");
		howTo.setPositiveButtonText("OK");
		screen.addPreference(howTo);
	}
}
