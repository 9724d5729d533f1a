/*
 * Drives the launcher activity and checks what it starts: the settings screen, the live wallpaper
 * preview, store and share intents, and the text it takes from the settings. Several tests click a
 * button twice, once before any interstitial has loaded and once after Host.waitForAds() let one
 * load, to cover both paths. launch(), watchPreview() and assertPreview() are shared with the
 * settings tests.
 */
package dortadex.photogallery.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The launcher screen: its start, its buttons, and what the settings screen tells it to show. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	/**
	 * Also the id expected in store links and in the preview's component.
	 */
	static final String PACKAGE = "dortadex.photogallery.livewallpaper";

	/** Starts the launcher; the storage permission request it opens is left out of what follows. */
	static MainActivity1 launch() {
		final MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
		// Drops the intents started while launching, so getNextStartedActivity() sees only what
		// each test's own clicks start.
		shadowOf(activity).clearNextStartedActivities();
		return activity;
	}

	static Button button(final MainActivity1 activity, final String text) {
		// Only direct children of rootViewGroup are searched; a button nested deeper is reported
		// as missing.
		final ViewGroup root = activity.findViewById(R.id.rootViewGroup);
		for (int i = 0; i < root.getChildCount(); i++) {
			final View child = root.getChildAt(i);
			if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
				return (Button) child;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void opensWithoutTitleWithBannerAdsAndStoragePermissionRequest() {
		final MainActivity1 activity = launch();
		Host.waitForAds();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		final ViewGroup root = activity.findViewById(R.id.rootViewGroup);
		// The banner is expected to be the last child of the root view.
		final View banner = root.getChildAt(root.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(Color.LTGRAY, ((ColorDrawable) banner.getBackground()).getColor());
		assertTrue(activity.interstitialAd.isLoaded());
		assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void settingsOpenAtOnceWithoutAdAndAfterTheAdClosesWithOne() {
		final MainActivity1 activity = launch();
		final ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.play_pause).performClick();
		// No ad has loaded yet, so the first click starts settings at once.
		assertEquals(GalleryWallpaperSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		Host.waitForAds();
		activity.findViewById(R.id.play_pause).performClick();
		// With an ad loaded, the click starts nothing yet.
		assertNull(shadow.getNextStartedActivity());
		// After the main looper idles the settings start and the ad is no longer loaded; another
		// wait loads the next one.
		shadowOf(getMainLooper()).idle();
		assertEquals(GalleryWallpaperSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.interstitialAd.isLoaded());
		Host.waitForAds();
		assertTrue("the next ad is requested", activity.interstitialAd.isLoaded());
	}

	@Test
	public void setWallpaperOpensThePreviewWithoutAdAndAfterTheAd() {
		final MainActivity1 activity = launch();
		final Instrumentation.ActivityMonitor preview = watchPreview();
		final ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.play_pause3).performClick();
		assertPreview(preview, 1, shadow.getNextStartedActivity());

		Host.waitForAds();
		activity.findViewById(R.id.play_pause3).performClick();
		assertNull(shadow.getNextStartedActivity());
		shadowOf(getMainLooper()).idle();
		// The monitor's hits accumulate, hence 2 after the second opening.
		assertPreview(preview, 2, shadow.getNextStartedActivity());
	}

	/** Counts the live wallpaper previews opened, by their action as the system receives it. */
	static Instrumentation.ActivityMonitor watchPreview() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()
				.addMonitor(new IntentFilter("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), null, false);
	}

	static void assertPreview(final Instrumentation.ActivityMonitor preview, final int opened, final Intent intent) {
		assertEquals(opened, preview.getHits());
		// The preview must name this app's GalleryWallpaper service as the component to show.
		assertEquals(new ComponentName(PACKAGE, GalleryWallpaper.class.getName()),
				intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
	}

	@Test
	public void rateOpensTheStorePageAndShareButtonsSendTheStoreLink() {
		final MainActivity1 activity = launch();
		final ShadowActivity shadow = shadowOf(activity);
		button(activity, "Rate").performClick();
		assertEquals("market://details?id=" + PACKAGE, shadow.getNextStartedActivity().getDataString());

		// Both sharing buttons are expected to build the same chooser and text.
		for (final String share : new String[] {"Share", "Tell a Friend"}) {
			button(activity, share).performClick();
			final Intent chooser = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Send Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
			final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void showsNameNumberAndColorEnteredInSettings() {
		final GalleryWallpaperSettings settings = Robolectric.buildActivity(GalleryWallpaperSettings.class).setup().get();
		((EditTextPreference) settings.findPreference("name")).setText("Alice");
		((EditTextPreference) settings.findPreference("number")).setText("42");
		((ListPreference) settings.findPreference("cube2_shape")).setValue("BLUE");
		TextView text = launch().findViewById(R.id.txt1);
		// The number, a blank line, then the name, shown in the chosen colour.
		assertEquals("42\n\nAlice", text.getText().toString());
		assertEquals(Color.BLUE, text.getCurrentTextColor());

		((EditTextPreference) settings.findPreference("name")).setText("A");
		text = launch().findViewById(R.id.txt1);
		// A one-letter name is expected to give the dotted text instead.
		assertEquals("....", text.getText().toString());
	}
}
