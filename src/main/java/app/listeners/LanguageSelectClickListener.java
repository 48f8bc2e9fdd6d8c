/*
 * Stores a language chosen from the picker list and refreshes the translator's two language
 * labels. onClick reads the clicked entry from the adapter's items and writes its four fields into
 * the SPEAKANDTRANSLATEAMA preferences. It then closes the activity's dialog and reads back the
 * from and to names to update fromTv and toTv. Which group of keys is written depends on the
 * shared AppState.selectionMode, so that value must be set before a row is clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import common.AppState;

/**
 * Row click in the language picker. It saves the chosen language's name, code, flag and country
 * code under a key prefix picked by AppState.selectionMode.
 */
public final class LanguageSelectClickListener implements View.OnClickListener {
    /**
     * Adapter that owns the items list and the activity whose dialog and labels are updated.
     */
    public final TranslatorActivity.LanguageAdapter parent;
    /**
     * Index into the adapter's items; it is read at click time, so the list must still hold that
     * index.
     */
    public final int position;

    public LanguageSelectClickListener(TranslatorActivity.LanguageAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TranslatorActivity.LanguageAdapter adapter = parent;
        int position = this.position;
        // The activity is reached through the adapter, so this listener keeps no activity
        // reference of its own.
        TranslatorActivity translatorActivity = adapter.activity;

        // Each field calls items.get(position) again; an index out of range throws here, before
        // anything is saved.
        String name = adapter.items.get(position).name;
        String code = adapter.items.get(position).code;
        String flag = adapter.items.get(position).flag;
        String countryCode = adapter.items.get(position).countryCode;

        // Mode 12 writes the from_ keys, 101 the tts_ keys, 150 the stt_ keys, and any other value
        // the to_ keys.
        if (AppState.selectionMode == 12) {
            // Name, code and flag are saved through putStringPreference with the preferences name
            // and MODE_PRIVATE, and the country code follows through an editor on the same
            // preferences file.
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_code", code);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_flag", flag);
            SharedPreferences.Editor editor = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("from_country_code", countryCode);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } else if (AppState.selectionMode == 101) {
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_code", code);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_flag", flag);
            SharedPreferences.Editor editor = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("tts_country_code", countryCode);
            editor.apply();
        } else if (AppState.selectionMode == 150) {
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_code", code);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_flag", flag);
            SharedPreferences.Editor editor = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("stt_country_code", countryCode);
            editor.apply();
        } else {
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_code", code);
            ExecutorsComponentRegistrar.putStringPreference(translatorActivity, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_flag", flag);
            SharedPreferences.Editor editor = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("to_country_code", countryCode);
            editor.apply();
        }

        // The picker is dismissed whichever group of keys was written.
        translatorActivity.dialog.dismiss();

        // The labels show the stored from and to names, falling back to English(UK) and French
        // when nothing is stored. After a tts or stt selection the labels are still refreshed, but
        // this click has not changed their values.
        String fromName = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
        String toName = translatorActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
        translatorActivity.binding.fromTv.setText(fromName);
        translatorActivity.binding.toTv.setText(toName);
    }
}
