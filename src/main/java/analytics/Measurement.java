package analytics;

import android.content.Context;

// Stands in for the Play services measurement core: its context and log.
public final class Measurement {
    public final Context context;
    private final MeasurementLog log = new MeasurementLog();

    public Measurement(Context context) {
        this.context = context;
    }

    public MeasurementLog getLog() {
        return log;
    }
}
