/*
 * Downloads one image on a background thread while a progress dialog covers the activity. It then
 * stores the decoded bitmap in activity.exitBitmap1 and closes that dialog. onPreExecute must run
 * first because it creates the loadDialog1 that onPostExecute dismisses.
 */
package dortadex.photogallery.livewallpaper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class LoadBitmapTask extends AsyncTask {
	
	final MainActivity1 activity;
	
	LoadBitmapTask(MainActivity1 activity) {
		this.activity = activity;
	}
	
	/**
	 * Reads only the first parameter. Any failure, including a bad URL, is printed and yields
	 * null, which onPostExecute stores unchanged.
	 */
	private static Bitmap loadBitmap(Object[] urls) {
        String url = (String) urls[0];
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return bitmap;
    }
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap(params);
	}
	
	@Override
    protected void onPostExecute(Object o) {
        Bitmap b = (Bitmap) o;
        activity.exitBitmap1 = b;
        activity.loadDialog1.dismiss();
    }
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // create the dialog to show "loading" status
        activity.loadDialog1 = new ProgressDialog(activity);
        activity.loadDialog1.setMessage("Loading...");
        activity.loadDialog1.setIndeterminate(false);
        activity.loadDialog1.show();
    }

}
