package app.audio;

import android.util.Log;

// Stands in for the Play services ads log.
public final class AdLogger {

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
