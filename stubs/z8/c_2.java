/* Stand-in for Firebase Installations' PersistedInstallation (obfuscated z8.c_2): the entry kept in shared preferences. */
package z8;

import android.content.Context;
import android.content.SharedPreferences;

public class c_2 {
    private final SharedPreferences preferences;

    public c_2(Context context) {
        this.preferences = context.getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    /** Reads the stored entry; none stored yet reads as not generated. */
    public d_2 c() {
        return new a_2(preferences.getString("Fid", null), preferences.getInt("Status", 2));
    }

    /** Stores the entry. */
    public void b(d_2 entry) {
        a_2 value = (a_2) entry;
        preferences.edit().putString("Fid", value.a).putInt("Status", value.b).commit();
    }
}
