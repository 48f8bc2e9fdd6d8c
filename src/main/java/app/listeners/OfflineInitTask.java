/*
 * Runs the activity's loadLanguages, then posts a TaskRunnable built with the activity and 0 to
 * the given handler, so the follow-up step runs on that handler's thread.
 */
package app.listeners;

import android.os.Handler;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

public final class OfflineInitTask implements Runnable {
    public final OfflineTranslationsActivity activity;
    public final Handler handler;

    public OfflineInitTask(OfflineTranslationsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        OfflineTranslationsActivity offlineTranslationsActivity = activity;
        // A failure in loadLanguages is printed and swallowed, so the follow-up is posted either
        // way.
        try {
            offlineTranslationsActivity.loadLanguages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(new TaskRunnable(offlineTranslationsActivity, 0));
    }
}
