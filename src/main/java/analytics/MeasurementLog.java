package analytics;

import android.util.Log;

// Stands in for the Play services measurement log.
public final class MeasurementLog {
    public final Level warning = new Level();

    public static final class Level {

        public void log(String message) {
            Log.w("Measurement", message);
        }

        public void log(String message, Object arg) {
            Log.w("Measurement", message + ": " + arg);
        }
    }
}
