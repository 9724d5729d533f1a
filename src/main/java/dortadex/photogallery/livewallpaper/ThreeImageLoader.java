/*
 * Loads the third exit-dialog image asynchronously, with loadDialog3 shown for the duration. The
 * dialog is created in onPreExecute before the download starts, which is why onPostExecute can
 * always dismiss it. Only the first URL argument is read. A failed fetch or decode is logged and
 * leaves exitBitmap3 set to null.
 */
package dortadex.photogallery.livewallpaper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class ThreeImageLoader extends AsyncTask<String, Integer, Bitmap> {
	final MainActivity1 activity;
	
	ThreeImageLoader(final MainActivity1 activity) {
		this.activity = activity;

	}
	
	private static Bitmap loadBitmap(final String... urls) {
		Bitmap bitmap = null;
		
		try {
			final URL url = new URL(urls[0]);

			final InputStream in = url.openStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return bitmap;
	}
	
	@Override
	protected final Bitmap doInBackground(final String... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(final Bitmap result) {
		activity.exitBitmap3 = result;
		activity.loadDialog3.dismiss();

	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		activity.loadDialog3 = new ProgressDialog(activity );
		activity.loadDialog3.setMessage("Loading...");
		activity.loadDialog3.setIndeterminate(false);
		activity.loadDialog3.show();
	
	}
}
