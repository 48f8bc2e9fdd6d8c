/*
 * Shows a short Audio Not Available toast on the text to speech screen when its MediaPlayer fails,
 * and logs the what and extra codes.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;

/**
 * Error listener for TTS MediaPlayer.
 */
public final class TtsErrorListener implements MediaPlayer.OnErrorListener {
    public final TextToSpeechActivity activity;

    public TtsErrorListener(TextToSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(this.activity.activity, "Audio Not Available", Toast.LENGTH_SHORT).show();
        Log.d("0", "problem" + what + "from" + extra);
        // Returning true tells MediaPlayer the error is handled, so its completion listener is not
        // called.
        return true;
    }
}
