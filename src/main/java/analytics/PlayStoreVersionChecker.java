/*
 * Decides whether the installed Play Store package meets a fixed minimum version code. If the
 * package manager or the package info cannot be obtained, it logs a warning and answers false.
 */
package analytics;

import android.content.pm.PackageManager;

public final class PlayStoreVersionChecker {
    public final Measurement measurement;

    public PlayStoreVersionChecker(MeasurementServices services) {
        this.measurement = services.measurement;
    }

    public final boolean isPlayStoreCompatible() {
        try {
            com.google.android.gms.common.wrappers.PackageManagerWrapper packageManager = com.google.android.gms.common.wrappers.Wrappers.packageManager(this.measurement.context);
            if (packageManager == null) {
                this.measurement.getLog().warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Only the version code is compared with the fixed minimum.
            return packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
        } catch (Exception e) {
            // Reached when getPackageInfo throws, for example NameNotFoundException when the Play
            // Store package is not installed, so a missing store counts as incompatible.
            this.measurement.getLog().warning.log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
