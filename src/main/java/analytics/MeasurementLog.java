package analytics;

import android.util.Log;

// Stands in for the Play services measurement log; D is its warning level.
public final class MeasurementLog {
    public final Level D = new Level();

    public static final class Level {

        public void a(String message) {
            Log.w("Measurement", message);
        }

        public void b(String message, Object arg) {
            Log.w("Measurement", message + ": " + arg);
        }
    }
}
