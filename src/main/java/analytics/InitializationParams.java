package analytics;

import android.os.Bundle;

// Stands in for the Play services measurement initialization parameters.
public final class InitializationParams {
    /** First open time. */
    public long r;
    /** Whether data collection is enabled. */
    public boolean s;
    /** App version. */
    public String t;
    /** GMP app id. */
    public String u;
    /** Package name. */
    public String v;
    /** Extras; dataCollectionDefaultEnabled is read from them. */
    public Bundle w;
    /** Firebase instance id. */
    public String x;
}
