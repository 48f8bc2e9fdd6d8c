package app.listeners;

import android.media.MediaPlayer;

/**
 * MediaPlayer prepared listener for starting audio playback.
 */
public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Starts only if not already playing, so a repeated callback never calls start twice.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
