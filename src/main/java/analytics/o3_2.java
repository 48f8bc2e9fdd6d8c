package analytics;

import android.content.Context;

// Stands in for the Play services measurement core: its context and log.
public final class o3_2 {
    public final Context q;
    private final MeasurementLog log = new MeasurementLog();

    public o3_2(Context context) {
        q = context;
    }

    public MeasurementLog z() {
        return log;
    }
}
