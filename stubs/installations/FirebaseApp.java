/* Stand-in for Firebase's FirebaseApp (Firebase is not used here): holds the app's context. */
package installations;

import android.content.Context;

public class FirebaseApp {
    public final Context context;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    /** Checks the app is not deleted; this one never is. */
    public void checkNotDeleted() {
    }
}
