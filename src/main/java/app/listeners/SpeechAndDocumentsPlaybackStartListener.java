/*
 * Starts playback as soon as a MediaPlayer finishes preparing, unless it is already playing.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class SpeechAndDocumentsPlaybackStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
