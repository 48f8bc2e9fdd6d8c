/*
 * Reports a MediaPlayer error on the translator screen with an "Audio Not Available" toast shown
 * through activityRef.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

public final class TranslatorAudioErrorListener implements MediaPlayer.OnErrorListener {
    public final TranslatorActivity activity;

    public TranslatorAudioErrorListener(TranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.activityRef, "Audio Not Available", Toast.LENGTH_SHORT).show();
        // Returning true consumes the error, so the player's completion listener is not also
        // called.
        return true;
    }
}
