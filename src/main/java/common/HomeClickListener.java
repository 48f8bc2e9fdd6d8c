/*
 * Click listener that closes MainActivity's drawer and then navigates to main_fragment.
 */
package common;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

/**
 * Closes the drawer and goes to the home screen.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activityBinding.drawerLayout.closeDrawer(GravityCompat.START);
        // Both steps read MainActivity's public fields, so activityBinding and navController must
        // be set before a tap; the drawer closes first, then the nav controller moves.
        activity.navController.navigate(R.id.main_fragment);
    }
}
