/*
 * Handles a tap on one row of the language translator's language list: the row's language is saved
 * to shared preferences, the picker dialog is closed and the saved target-language name is shown
 * on the activity. Each row gets its own listener holding the adapter and that row's position.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

import java.util.Objects;

import common.AppState;

public final class LanguageListClickListener implements View.OnClickListener {

    public final LanguageTranslatorActivity.LanguageAdapter adapter;
    /**
     * Index into adapter.items taken when the row is bound; if items changes size afterwards, get
     * may throw IndexOutOfBoundsException or read another language.
     */
    public final int position;

    public LanguageListClickListener(LanguageTranslatorActivity.LanguageAdapter languageAdapter, int position) {
        adapter = languageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LanguageTranslatorActivity.LanguageAdapter languageAdapter = adapter;
        int position = this.position;
        // A null adapter stops the click here with NullPointerException.
        Objects.requireNonNull(languageAdapter);
        // Writing 21 right before the checks against 12, 101 and 150 means none of them match, so
        // the last branch, saving under the to_ keys, is the one taken; AppState keeps 21 for any
        // code that reads it later.
        AppState.selectionMode = 21;
        String languageName = languageAdapter.items.get(position).name;
        String languageCode = languageAdapter.items.get(position).code;
        String flag = languageAdapter.items.get(position).flag;
        String countryCode = languageAdapter.items.get(position).countryCode;
        if (AppState.selectionMode == 12) {
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_flag", flag);
            // The country code goes through an editor opened directly on the same preferences file
            // and mode 0, the same steps putStringPreference takes for the other keys.
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("from_country_code", countryCode);
            editor.apply();
        } else if (AppState.selectionMode == 101) {
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "tts_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "tts_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "tts_flag", flag);
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("tts_country_code", countryCode);
            editor.apply();
        } else if (AppState.selectionMode == 150) {
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "stt_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "stt_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "stt_flag", flag);
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("stt_country_code", countryCode);
            editor.apply();
        } else {
            // Saves the row as the target language under the to_ keys; each apply changes the
            // in-memory values at once, so the read below already returns what was just written.
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_flag", flag);
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("to_country_code", countryCode);
            editor.apply();
        }
        languageAdapter.activity.dialog.dismiss();
        languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("stt_lang_name", "English(UK)");
        // Falls back to French only when to_lang_name is absent, e.g. when the row's name was
        // null, because putString with null removes the key.
        String string = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
        // The dialog is dismissed first, so the activity's dialog field must already be set when a
        // row is tapped.
        languageAdapter.activity.targetLangText.setText(string);
    }
}
