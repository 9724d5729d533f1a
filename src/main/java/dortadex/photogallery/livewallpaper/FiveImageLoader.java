/*
 * Downloads one image in the background while a progress dialog is shown, then stores the decoded
 * bitmap in the activity's fallbackBitmap and closes the dialog. onPreExecute creates and shows
 * loadDialog5 on the UI thread. doInBackground fetches and decodes only the first URL given to
 * execute. onPostExecute hands over the result, which is null when the URL is malformed, the
 * download fails or the data can't be decoded.
 */
package dortadex.photogallery.livewallpaper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class FiveImageLoader extends AsyncTask<String, Integer, Bitmap> {
	final MainActivity1 activity;
	
	FiveImageLoader(final MainActivity1 activity) {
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
		activity.fallbackBitmap = result;
		activity.loadDialog5.dismiss();

	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		activity.loadDialog5 = new ProgressDialog(activity );
		activity.loadDialog5.setMessage("Loading...");
		activity.loadDialog5.setIndeterminate(false);
		activity.loadDialog5.show();
	
	}
}
