/*
 * Stand-in for the support library's permission request under the shortened name the app calls
 * (the served support library is an AAR and has no such name): hands on to the platform.
 */
package android.support.v4.app;

import android.app.Activity;

public final class a {
    private a() {
    }

    public static void a(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
