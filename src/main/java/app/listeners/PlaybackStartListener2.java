package app.listeners;

import android.media.MediaPlayer;

/**
 * Starts playback once the player is prepared, unless it is already playing.
 */
public final class PlaybackStartListener2 implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
