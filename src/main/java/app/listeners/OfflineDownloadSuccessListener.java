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
        OfflineTranslationsActivity a = activity;
        String key = this.key;
        OfflineAdapter.OfflineViewHolder holder = this.holder;

        // Remember the downloaded language in the next download slot
        if (a.preferences.getPref("languageDownloadValue", "zero").equals("zero")) {
            if (!a.preferences.getPref("languageDownloadOne", "none").equals(key)) {
                a.preferences.putPref("languageDownloadValue", "one");
                a.preferences.putPref("languageDownloadOne", key);
            }
        } else if (a.preferences.getPref("languageDownloadValue", "zero").equals("one")) {
            if (!a.preferences.getPref("languageDownloadTwo", "none").equals(key)) {
                a.preferences.putPref("languageDownloadValue", "two");
                a.preferences.putPref("languageDownloadTwo", key);
            }
        } else if (a.preferences.getPref("languageDownloadValue", "zero").equals("two")) {
            if (!a.preferences.getPref("languageDownloadThree", "none").equals(key)) {
                a.preferences.putPref("languageDownloadValue", "three");
                a.preferences.putPref("languageDownloadThree", key);
            }
        }

        // The key leaves the in-progress set and joins itemList. The row then shows only the
        // delete button.
        AppState.downloadingLanguages.remove(key);
        SplashActivity.itemList.add(key);
        holder.deleteButton.setVisibility(0);
        holder.progressBar.setVisibility(8);
        holder.waitText.setVisibility(8);
        holder.downloadButton.setVisibility(8);

        String str = a.isDocuments;
        // Only "true" reopens the documents translator; anything else reopens the text translator.
        if (str != null && str.equals("true")) {
            a.startActivity(new Intent(a, DocumentsTranslatorActivity.class).putExtra("textInside", a.textInside));
        } else {
            a.startActivity(new Intent(a, LanguageTranslatorActivity.class).putExtra("textInside", a.textInside));
        }

        // The screen finishes whether or not another activity was started.
        a.finish();
    }
}
