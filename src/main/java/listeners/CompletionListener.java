/*
 * Completion callback that frees the favourites screen's online-speech player when playback ends.
 */
package listeners;

import android.media.MediaPlayer;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents.FavouriteFragment;

/**
 * Frees the player once the online speech has ended.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final FavouriteFragment fragment;

    public CompletionListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        // Clearing the field keeps the fragment from calling into a released player, which would
        // throw IllegalStateException.
        fragment.mediaPlayer = null;
    }
}
