/*
 * Gathers an app's package name, app id, version, collection settings, first open time and
 * instance id for measurement. The values are copied from an InitializationParams when one is
 * passed; otherwise the defaults stay.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

public final class AppMetadata {
    public String appVersion;
    public InitializationParams initializationParams;
    public final Context context;
    public boolean dataCollectionEnabled = true;
    public Boolean dataCollectionDefault;
    public long firstOpenTime;
    public String firebaseInstanceId;
    public String gmpAppId;
    public final Long creationTimestamp;
    public String packageName;

    public AppMetadata(Context context, InitializationParams metadata, Long timestamp) {
        // A null context fails here with the message null reference. The stored value is the
        // application context, which is checked again for null.
        Objects.requireNonNull(context, "null reference");
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        creationTimestamp = timestamp;
        if (metadata != null) {
            initializationParams = metadata;
            packageName = metadata.packageName;
            gmpAppId = metadata.gmpAppId;
            appVersion = metadata.appVersion;
            dataCollectionEnabled = metadata.dataCollectionEnabled;
            firstOpenTime = metadata.firstOpenTime;
            firebaseInstanceId = metadata.firebaseInstanceId;
            Bundle bundle = metadata.extras;
            if (bundle != null) {
                // The key is read only when extras exist, and it defaults to true when absent.
                // Without extras, dataCollectionDefault stays null.
                dataCollectionDefault = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
