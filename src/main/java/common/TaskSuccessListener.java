/*
 * Success callback for a query of downloaded translation models; it replaces the static
 * SplashActivity.itemList with each model's language code.
 */
package common;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.Set;

/**
 * Fills SplashActivity.itemList with the language codes of the downloaded translation models.
 */
public final class TaskSuccessListener implements OnSuccessListener<Set<TranslateRemoteModel>> {
    public final SplashActivity activity;

    public TaskSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Set<TranslateRemoteModel> models) {
        // Clearing first makes each result replace the list rather than append to it; an empty set
        // leaves the list empty.
        SplashActivity.itemList.clear();
        for (TranslateRemoteModel model : models) {
            SplashActivity.itemList.add(model.getLanguage());
        }
    }
}
