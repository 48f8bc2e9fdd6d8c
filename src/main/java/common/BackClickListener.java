/*
 * Click listener for an activity's rate or back control, with the behaviour fixed by the mode
 * given at construction.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Mode 0 opens the app's store page (rate); mode 1 goes back.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 falls through to back, not only 1.
        if (mode == 0) {
            // The store link is built from the running package name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } else {
            activity.onBackPressed();
        }
    }
}
