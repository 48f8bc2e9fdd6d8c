package app.audio;

import android.util.Log;

// Stands in for the Play services ads log.
public final class w30 {

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void d(String message) {
        Log.e("Ads", message);
    }
}
