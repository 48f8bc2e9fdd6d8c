package analytics;

import android.os.Bundle;

// Stands in for the Play services measurement initialization parameters.
public final class InitializationParams {
    /** First open time. */
    public long firstOpenTime;
    /** Whether data collection is enabled. */
    public boolean dataCollectionEnabled;
    /** App version. */
    public String appVersion;
    /** GMP app id. */
    public String gmpAppId;
    /** Package name. */
    public String packageName;
    /** Extras; dataCollectionDefaultEnabled is read from them. */
    public Bundle extras;
    /** Firebase instance id. */
    public String firebaseInstanceId;
}
