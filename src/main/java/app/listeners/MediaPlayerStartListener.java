/*
 * Prepared-state handler shared through one static instance: once a player finishes preparing, it
 * starts playback unless the player is already playing.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import app.history.HistoryDatabase;

public final class MediaPlayerStartListener implements MediaPlayer.OnPreparedListener {
    public static final MediaPlayerStartListener instance = new MediaPlayerStartListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        HistoryDatabase historyDatabase = TranslatorActivity.historyDatabase;
        // The check keeps start from being called again on a player that is already running.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
