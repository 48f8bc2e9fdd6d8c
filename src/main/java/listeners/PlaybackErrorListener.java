/*
 * Error callback for the favourites screen's online-speech player that shows a short toast.
 */
package listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents.FavouriteFragment;

/**
 * Tells the user the online speech could not be played.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final FavouriteFragment fragment;

    public PlaybackErrorListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the error arrives.
        Toast.makeText(fragment.requireContext(), "Audio Not Available", Toast.LENGTH_SHORT).show();
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
