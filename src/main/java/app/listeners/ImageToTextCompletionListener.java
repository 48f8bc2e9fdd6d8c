/*
 * Playback completion handler for the image-to-text screen: once playback ends it releases the
 * player and clears the activity's mediaPlayer field.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.model.Language;

public final class ImageToTextCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageToTextActivity activity;

    public ImageToTextCompletionListener(ImageToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ImageToTextActivity activity = this.activity;
        ArrayList<Language> arrayList = ImageToTextActivity.languages;
        Objects.requireNonNull(activity);
        // After release the player can't be used again, so the field is set to null rather than
        // left pointing at it.
        mediaPlayer.release();
        activity.mediaPlayer = null;
    }
}
