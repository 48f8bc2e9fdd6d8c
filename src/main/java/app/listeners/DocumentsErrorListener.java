/*
 * Tells the user through a short toast to download the voice from the TTS settings when a
 * MediaPlayer fails on the documents translator screen, and logs the what and extra codes.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;

/**
 * Error listener for TTS MediaPlayer in DocumentsTranslatorActivity.
 */
public final class DocumentsErrorListener implements MediaPlayer.OnErrorListener {
    public final DocumentsTranslatorActivity activity;

    public DocumentsErrorListener(DocumentsTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(this.activity.context, "Audio Not Available please download first from settings of TTS", Toast.LENGTH_SHORT).show();
        Log.d("0", "problem" + what + "from" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
