package adsutil;

import android.util.Log;

// Stands in for the Play services ads log.
public final class AdLog {

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
