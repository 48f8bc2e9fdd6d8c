/*
 * Logs MediaPlayer error codes under the tag 0 without telling the user.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Simple error listener that logs errors.
 */
public final class LogErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("0", "problem" + what + "from" + extra);
        // Returning true marks the error as handled, so no completion callback follows.
        return true;
    }
}
