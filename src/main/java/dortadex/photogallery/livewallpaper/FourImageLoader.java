/*
 * Fetches one image off the UI thread for the fourth exit-dialog slot. onPreExecute first puts a
 * fresh loadDialog4 on screen, and doInBackground reads and decodes only params[0]. onPostExecute
 * then writes the bitmap into exitBitmap4 and dismisses that same dialog. Any exception is printed
 * and turned into a null result, so exitBitmap4 can end up null.
 */
package dortadex.photogallery.livewallpaper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class FourImageLoader extends AsyncTask<String, Integer, Bitmap> {
	final MainActivity1 activity;
	
	FourImageLoader(final MainActivity1 activity) {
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
		activity.exitBitmap4 = result;
		activity.loadDialog4.dismiss();

	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		activity.loadDialog4 = new ProgressDialog(activity );
		activity.loadDialog4.setMessage("Loading...");
		activity.loadDialog4.setIndeterminate(false);
		activity.loadDialog4.show();
	
	}
}
