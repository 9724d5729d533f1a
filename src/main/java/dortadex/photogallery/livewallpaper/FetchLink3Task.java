/*
 * Downloads a text file from a fixed address in the background and copies each line into
 * activity.pkgKeyC, showing it in a long toast. When the task finishes, a pkgKeyC equal to the
 * app's package name triggers MainActivity1.fetchLink5 followed by a FiveImageLoader for
 * imageUrlFive. A mismatch does nothing. Every network or parsing exception is caught and ignored.
 */
package dortadex.photogallery.livewallpaper;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

final class FetchLink3Task extends AsyncTask {
    final MainActivity1 activity;

    FetchLink3Task(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // This compares the current pkgKeyC, which is the last line downloaded or the prior value
        // if nothing arrived; null would throw.
        if (activity.pkgKeyC.equals(activity.getPackageName())) {
            try {
                MainActivity1.fetchLink5(activity);
            } catch (Exception e) {
            }
            try {
                new FiveImageLoader(activity).execute(activity.imageUrlFive);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // This expects a String array, yet no progress is ever published by this task.
        Log.d("ANDRO_ASYNC", ((String[]) values)[0]);
    }

    private String downloadLinkText() {
        try {
            URL url = new URL("http://app-links.example/link3.txt");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(url.openStream()));

            String line;
            try {
                while ((line = in.readLine()) != null) {
                    // Written on the worker thread and read in onPostExecute after AsyncTask has
                    // finished doInBackground.
                    activity.pkgKeyC = line;
                    final String message = "msg msg: " + line;
                    // A toast can only be shown from the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } finally {
                // Runs whether the loop ends normally or throws, so the stream never stays open.
                in.close();
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        }
        // Null every time; the useful output is the side effect on pkgKeyC.
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadLinkText();
    }


}
