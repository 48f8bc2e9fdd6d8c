/*
 * Starts a MediaPlayer as soon as it is prepared, unless it is already playing.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class LanguageTranslatorPlaybackStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
