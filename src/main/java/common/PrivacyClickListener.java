/*
 * Click listener that opens PrivacyPolicyActivity from MainActivity.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.PrivacyPolicyActivity;

/**
 * Opens the privacy policy.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is explicit by class, so PrivacyPolicyActivity must be declared in the
        // manifest or startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
