/*
 * Each capture draws a view at its current size into an ARGB_8888 bitmap and writes a PNG, so the
 * steps must run in order: launch, back key, preference write, then wallpaper.
 */
package dortadex.photogallery.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, as a phone would, and writes what the screen shows
 * under target/: the launcher, its exit dialog after back, and the live wallpaper showing the
 * folder given as -Dfolder=PATH. Run it with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and then getComponent
		// throws.
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start, resume and visible, so its decor view
		// is attached and measured before it is drawn.
		final Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Host.settle();
		save(activity.getWindow().getDecorView(), "launcher.png");

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// This runs the main-looper tasks queued by the back key, so a dialog it shows exists
		// before getLatestDialog is read; with no dialog that gives null and the next line throws.
		shadowOf(getMainLooper()).idle();
		save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "exit-dialog.png");

		final String folder = System.getProperty("folder");
		if (folder != null) {
			// commit() writes synchronously, so the folder is stored before showWallpaper is
			// called.
			context.getSharedPreferences("cube2settings", 0).edit().putString("folder", folder).commit();
		}
		save(Host.showWallpaper(1080, 1920).frame, "wallpaper.png");
	}

	private static void save(final View view, final String name) throws IOException {
		// createBitmap throws for a zero width or height, as it gets from a view not yet laid out.
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, name);
	}

	private static void save(final Bitmap bitmap, final String name) throws IOException {
		// The path is relative to the working directory; if target/ is missing, FileOutputStream
		// throws.
		final File file = new File("target", name);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
