/*
 * Checks the launcher's promoted apps fetched over HTTP: the package keys, their images, the
 * loading dialogs, and the exit dialog that back opens with those images as store shortcuts. Each
 * test starts a PromoServer over a temporary folder of link and image files and points the JVM's
 * HTTP proxy at it, so the app's requests reach those files; stopping the server first shows what
 * the app does when nothing loads. Host.settle() waits out the background loads before assertions.
 */
package dortadex.photogallery.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import example.PromoServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The promoted apps, with the stand-in server behind the JVM's proxy setting: links 1 to 3 name
 * other apps, link 4 names this app itself, so the fifth link and image stand in for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
	static final String[] IMAGES = {"one", "two", "three", "four", "five"};
	/**
	 * One colour per image, in slot order, so each loaded bitmap can be matched to its file by one
	 * pixel.
	 */
	static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

	@Rule
	public final TemporaryFolder temp = new TemporaryFolder();
	HttpServer server;

	@Before
	public void startServer() throws IOException {
		for (int i = 0; i < 5; i++) {
			final String key = i == 3 ? MainActivity1Test.PACKAGE : "com.example.app" + (i + 1);
			// Writes link1.txt to link5.txt, each one key and a newline.
			Files.write(temp.getRoot().toPath().resolve("link" + (i + 1) + ".txt"), (key + "\n").getBytes());
			final Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			image.eraseColor(COLORS[i]);
			try (OutputStream out = new FileOutputStream(new File(temp.getRoot(), IMAGES[i] + ".jpg"))) {
				// PNG data under a .jpg name; only the pixel colour is checked.
				image.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		// The port is read back from the server for the proxy setting.
		server = PromoServer.start(temp.getRoot(), 0);
		// http.proxyHost and http.proxyPort send plain HTTP connections made in this JVM through
		// the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Cleared so later tests in the same JVM do not route through a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static MainActivity1 launchAndLoad() throws InterruptedException {
		final MainActivity1 activity = MainActivity1Test.launch();
		// Waits through the background loads and the main-looper work they post.
		Host.settle();
		return activity;
	}

	static AlertDialog pressBack(final MainActivity1 activity) {
		// A key-down alone is expected to open the exit dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void keysAndImagesLoadWithLoadingDialogs() throws InterruptedException {
		final MainActivity1 activity = launchAndLoad();

		assertEquals("com.example.app1 com.example.app2 com.example.app3 " + MainActivity1Test.PACKAGE + " com.example.app5",
				activity.pkgKeyA + " " + activity.pkgKeyB + " " + activity.pkgKeyC + " " + activity.pkgKeyD + " " + activity.pkgKeyE);
		for (final String key : new String[] {activity.pkgKeyA, activity.pkgKeyB, activity.pkgKeyC, activity.pkgKeyD}) {
			// Only the first four keys are expected to show a toast.
			assertTrue(key, ShadowToast.showedToast("msg msg: " + key));
		}
		final Bitmap[] loaded = {activity.exitBitmap1, activity.exitBitmap2, activity.exitBitmap3, activity.exitBitmap4, activity.fallbackBitmap};
		for (int i = 0; i < 5; i++) {
			// The centre pixel of each 8x8 image identifies it; the message names the image on
			// failure.
			assertEquals(IMAGES[i], COLORS[i], loaded[i].getPixel(4, 4));
		}
		for (final ProgressDialog dialog : new ProgressDialog[] {activity.loadDialog1, activity.loadDialog2,
				activity.loadDialog3, activity.loadDialog4, activity.loadDialog5}) {
			// Each dialog must have been shown during loading and be dismissed once its load
			// ended.
			assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
			assertEquals("Loading...", shadowOf(dialog).getMessage());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void serverDownLeavesTheDefaults() throws InterruptedException {
		server.stop(0);
		final MainActivity1 activity = launchAndLoad();
		// With nothing fetched the keys keep their initial value, checked as it stands.
		assertEquals("h h h h h", activity.pkgKeyA + " " + activity.pkgKeyB + " " + activity.pkgKeyC + " " + activity.pkgKeyD + " " + activity.pkgKeyE);
		assertNull(activity.exitBitmap1);
		assertNull(activity.exitBitmap4);
		assertNull(activity.fallbackBitmap);
		assertFalse(activity.loadDialog1.isShowing());
	}

	@Test
	public void backOpensTheExitDialogWithTheLoadedImagesShaking() throws InterruptedException {
		final MainActivity1 activity = launchAndLoad();
		final AlertDialog dialog = pressBack(activity);
		assertTrue(dialog.isShowing());
		final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		assertEquals(Gravity.CENTER, attributes.gravity);
		// The exit dialog is centred and does not dim the launcher behind it.
		assertEquals(0, attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		final int[] slots = {R.id.lefle11, R.id.lefle12, R.id.lefle13, R.id.lefle14};
		// The fourth slot shows fallbackBitmap, not exitBitmap4.
		final Bitmap[] shown = {activity.exitBitmap1, activity.exitBitmap2, activity.exitBitmap3, activity.fallbackBitmap};
		for (int i = 0; i < 4; i++) {
			final ImageView slot = dialog.findViewById(slots[i]);
			assertSame(shown[i], ((BitmapDrawable) slot.getDrawable()).getBitmap());
			// A non-null animation shows each slot's image is animated.
			assertNotNull(slot.getAnimation());
		}
	}

	@Test
	public void slotsOpenTheirStorePagesAndCloseTheDialog() throws InterruptedException {
		final MainActivity1 activity = launchAndLoad();
		AlertDialog dialog = pressBack(activity);
		dialog.findViewById(R.id.lefle11).performClick();
		assertEquals("market://details?id=com.example.app1", shadowOf(activity).getNextStartedActivity().getDataString());
		// A slot click also dismisses the dialog.
		assertFalse(dialog.isShowing());

		dialog = pressBack(activity);
		dialog.findViewById(R.id.lefle14).performClick();
		// The fourth slot goes to the fifth key, matching the image it shows.
		assertEquals("market://details?id=com.example.app5", shadowOf(activity).getNextStartedActivity().getDataString());

		server.stop(0);
		final MainActivity1 unloaded = launchAndLoad();
		pressBack(unloaded).findViewById(R.id.lefle13).performClick();
		// With nothing loaded, slot 3 falls back to a fixed package.
		assertEquals("market://details?id=com.example.mypdfscanner", shadowOf(unloaded).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitButtonsFinishCancelClosesRateDoesNothing() {
		// No promoted apps, so no late loading dialog can open over the exit dialog.
		server.stop(0);
		MainActivity1 activity = MainActivity1Test.launch();
		AlertDialog dialog = pressBack(activity);
		dialog.findViewById(R.id.rate).performClick();
		// Rate leaves the dialog open.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog but keeps the activity running.
		assertFalse(activity.isFinishing());

		for (final int exit : new int[] {R.id.exit, R.id.exit4}) {
			activity = MainActivity1Test.launch();
			dialog = pressBack(activity);
			dialog.findViewById(exit).performClick();
			// Both exit buttons finish the activity and close the dialog.
			assertTrue(activity.isFinishing());
			assertFalse(dialog.isShowing());
		}
	}
}
