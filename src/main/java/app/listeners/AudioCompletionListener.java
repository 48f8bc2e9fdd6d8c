/*
 * Frees a MediaPlayer's resources as soon as its playback reaches the end.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
