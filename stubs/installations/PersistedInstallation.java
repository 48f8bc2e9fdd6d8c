/* Stand-in for Firebase Installations' PersistedInstallation: the entry kept in shared preferences. */
package installations;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistedInstallation {
    private final SharedPreferences preferences;

    public PersistedInstallation(Context context) {
        this.preferences = context.getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    /** Reads the stored entry; none stored yet reads as not generated. */
    public InstallationEntry read() {
        return new InstallationEntryValue(preferences.getString("Fid", null), preferences.getInt("Status", 2));
    }

    /** Stores the entry. */
    public void write(InstallationEntry entry) {
        InstallationEntryValue value = (InstallationEntryValue) entry;
        preferences.edit().putString("Fid", value.fid).putInt("Status", value.status).commit();
    }
}
