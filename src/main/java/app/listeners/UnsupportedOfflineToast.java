/*
 * Tells the user that the offline screen's language cannot be used offline, building the toast
 * text from the activity's languageName, for example "French is not supported offline".
 */
package app.listeners;

import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

public final class UnsupportedOfflineToast implements Runnable {
    public final OfflineTranslationsActivity activity;

    public UnsupportedOfflineToast(OfflineTranslationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // languageName is read when the runnable runs, not when it is created, so the toast shows
        // the name current at that moment.
        Toast.makeText(
                activity,
                new StringBuilder()
                        .append(activity.languageName)
                        .append(" is not supported offline")
                        .toString(),
                Toast.LENGTH_SHORT
        ).show();
    }
}
