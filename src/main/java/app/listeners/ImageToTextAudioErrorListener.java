/*
 * Handles MediaPlayer errors on the image-to-text screen by showing an "Audio Not Available" toast
 * and logging the what and extra codes.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

public final class ImageToTextAudioErrorListener implements MediaPlayer.OnErrorListener {
    public final ImageToTextActivity activity;

    public ImageToTextAudioErrorListener(ImageToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.appContext, "Audio Not Available", Toast.LENGTH_SHORT).show();
        Log.d("0", "problem" + what + "from" + extra);
        // Returning true marks the error as handled, so the player does not also call its
        // completion listener.
        return true;
    }
}
