/*
 * Click listener that opens MainActivity's navigation drawer through the activity's public
 * binding.
 */
package common;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;

/**
 * Opens the drawer from the app bar icon.
 */
public final class NavIconClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NavIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // START follows layout direction, so right-to-left layouts open the right-edge drawer.
        activity.activityBinding.drawerLayout.openDrawer(GravityCompat.START);
    }
}
