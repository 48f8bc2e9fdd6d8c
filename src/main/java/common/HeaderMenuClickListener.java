/*
 * Click listener that closes MainActivity's navigation drawer, reaching it through the activity's
 * public binding, so activityBinding must be set before any click.
 */
package common;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;

/**
 * Closes the drawer from its header icon.
 */
public final class HeaderMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HeaderMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // START follows layout direction, so in right-to-left layouts this closes the right-edge
        // drawer.
        activity.activityBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
