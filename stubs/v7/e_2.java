/* Stand-in for Firebase's FirebaseApp (obfuscated v7.e_2; Firebase is not used here): holds the app's context. */
package v7;

import android.content.Context;

public class e_2 {
    public final Context a;

    public e_2(Context context) {
        this.a = context;
    }

    /** Checks the app is not deleted; this one never is. */
    public void a() {
    }
}
