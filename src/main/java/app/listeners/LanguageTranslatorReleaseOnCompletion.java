/*
 * Releases the MediaPlayer when playback completes, after which the player cannot be reused.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class LanguageTranslatorReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
