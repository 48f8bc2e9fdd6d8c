package analytics;

import analytics.l6_2;
import analytics.o3_2;

public final class PlayStoreVersionChecker {
    public final o3_2 measurement;

    public PlayStoreVersionChecker(l6_2 services) {
        this.measurement = services.B;
    }

    /**
     * Any failure, including a missing package manager or Play Store package, is logged and
     * counted as incompatible.
     */
    public final boolean isPlayStoreCompatible() {
        try {
            com.google.android.gms.common.wrappers.PackageManagerWrapper packageManager = com.google.android.gms.common.wrappers.Wrappers.packageManager(this.measurement.q);
            if (packageManager == null) {
                this.measurement.z().D.a("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // 128 is GET_META_DATA, and only the version code is compared with the fixed minimum.
            return packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            this.measurement.z().D.b("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
