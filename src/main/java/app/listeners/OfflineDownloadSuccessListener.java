/*
 * Finishes a successful model download on the offline screen and goes back to a translator. It
 * records the key in one of three preference slots, clears it from AppState.downloadingLanguages
 * and adds it to SplashActivity.itemList. It then shows only the row's delete button, starts the
 * documents or text translator with the activity's textInside, and finishes the offline screen.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import android.content.Intent;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import common.AppState;
import app.history.ui.OfflineAdapter;

public final class OfflineDownloadSuccessListener implements OnSuccessListener<Object> {
    public final OfflineTranslationsActivity activity;
    public final String key;
    public final OfflineAdapter.OfflineViewHolder holder;

    public OfflineDownloadSuccessListener(OfflineTranslationsActivity activity, String key, OfflineAdapter.OfflineViewHolder holder) {
        this.activity = activity;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        OfflineTranslationsActivity offlineTranslationsActivity = activity;
        String key = this.key;
        OfflineAdapter.OfflineViewHolder holder = this.holder;

        // Remember the downloaded language in the next download slot
        if (offlineTranslationsActivity.preferences.getPref("languageDownloadValue", "zero").equals("zero")) {
            // languageDownloadValue steps from zero to one, two and three, and each step saves the
            // key in the matching slot. Example: a first download of "fr" sets languageDownloadOne
            // to fr and the value to one, and a later "de" sets languageDownloadTwo and two. Each
            // check compares the key only with the slot about to be filled, and once the value is
            // three no branch matches and no slot changes.
            if (!offlineTranslationsActivity.preferences.getPref("languageDownloadOne", "none").equals(key)) {
                offlineTranslationsActivity.preferences.putPref("languageDownloadValue", "one");
                offlineTranslationsActivity.preferences.putPref("languageDownloadOne", key);
            }
        } else if (offlineTranslationsActivity.preferences.getPref("languageDownloadValue", "zero").equals("one")) {
            if (!offlineTranslationsActivity.preferences.getPref("languageDownloadTwo", "none").equals(key)) {
                offlineTranslationsActivity.preferences.putPref("languageDownloadValue", "two");
                offlineTranslationsActivity.preferences.putPref("languageDownloadTwo", key);
            }
        } else if (offlineTranslationsActivity.preferences.getPref("languageDownloadValue", "zero").equals("two")) {
            if (!offlineTranslationsActivity.preferences.getPref("languageDownloadThree", "none").equals(key)) {
                offlineTranslationsActivity.preferences.putPref("languageDownloadValue", "three");
                offlineTranslationsActivity.preferences.putPref("languageDownloadThree", key);
            }
        }

        // The key leaves the in-progress set and joins itemList, which the delete success listener
        // removes it from again.
        AppState.downloadingLanguages.remove(key);
        SplashActivity.itemList.add(key);
        // The row ends with only the delete button visible (0 is VISIBLE, 8 is GONE).
        holder.deleteButton.setVisibility(0);
        holder.progressBar.setVisibility(8);
        holder.waitText.setVisibility(8);
        holder.downloadButton.setVisibility(8);

        String isDocuments = offlineTranslationsActivity.isDocuments;
        // Only "true" reopens the documents translator; anything else reopens the text translator.
        if (isDocuments != null && isDocuments.equals("true")) {
            offlineTranslationsActivity.startActivity(new Intent(offlineTranslationsActivity, DocumentsTranslatorActivity.class).putExtra("textInside", offlineTranslationsActivity.textInside));
        } else {
            offlineTranslationsActivity.startActivity(new Intent(offlineTranslationsActivity, LanguageTranslatorActivity.class).putExtra("textInside", offlineTranslationsActivity.textInside));
        }

        // Finishing the activity removes the offline screen, so going back from the reopened
        // translator does not land on it again.
        offlineTranslationsActivity.finish();
    }
}
