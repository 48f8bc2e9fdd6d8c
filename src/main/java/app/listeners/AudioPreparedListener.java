/*
 * Starts a MediaPlayer once it reports being prepared, unless it is already playing; this
 * stateless listener is shared through INSTANCE.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final AudioPreparedListener INSTANCE = new AudioPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (!mp.isPlaying()) {
            mp.start();
        }
    }
}
