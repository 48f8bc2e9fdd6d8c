/*
 * Handles a MediaPlayer error by showing a short "Audio Not Available" toast through the
 * speech-to-text activity and logging the what and extra codes.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final SpeechToTextActivity activity;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity.activity, "Audio Not Available", Toast.LENGTH_SHORT).show();
        Log.d("0", "problem" + what + "from" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }

    public AudioErrorListener(SpeechToTextActivity speechToTextActivity) {
        this.activity = speechToTextActivity;
    }
}
