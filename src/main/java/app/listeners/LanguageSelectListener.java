/*
 * Handles a tap on one row of SpeechToTextActivity's language list. It saves that row's name,
 * code, flag and country code into the SPEAKANDTRANSLATEAMA preferences under a key prefix picked
 * by AppState.selectionMode, closes the dialog, and shows the saved speech-to-text language name
 * on the activity. The prefix mapping is 12 to from_, 101 to tts_, 150 to stt_, and any other
 * value to to_.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;

import common.AppState;

/**
 * Listener for language item click.
 */
public final class LanguageSelectListener implements View.OnClickListener {
    public final SpeechToTextActivity.LanguageAdapter adapter;
    /**
     * An index into adapter.items that is read only at click time, so the list must still hold
     * that index when the row is tapped.
     */
    public final int position;

    public LanguageSelectListener(SpeechToTextActivity.LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SpeechToTextActivity.LanguageAdapter adapter = this.adapter;
        int position = this.position;

        // selectionMode is set to 150 before the checks below read it. A click therefore stores
        // the choice under the stt_ keys, and the shared field keeps the value 150 afterwards.
        AppState.selectionMode = 150;
        // All four values come from the same item. An index past the end of the list throws
        // IndexOutOfBoundsException here, before anything is saved.
        String lang = adapter.items.get(position).name;
        String language_code = adapter.items.get(position).code;
        String flag = adapter.items.get(position).flag;
        String country_code = adapter.items.get(position).countryCode;

        if (AppState.selectionMode == 12) {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_name", lang);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_code", language_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_flag", flag);
            // The country code is written directly rather than through ExecutorsComponentRegistrar, to the
            // same file and mode.
            adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("from_country_code", country_code).apply();
        } else if (AppState.selectionMode == 101) {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_name", lang);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_code", language_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_flag", flag);
            adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("tts_country_code", country_code).apply();
        } else if (AppState.selectionMode == 150) {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_name", lang);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_code", language_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_flag", flag);
            adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("stt_country_code", country_code).apply();
        } else {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_name", lang);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_code", language_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_flag", flag);
            adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("to_country_code", country_code).apply();
        }

        // Closes the dialog held by the adapter's activity before the label is refreshed.
        adapter.activity.dialog.dismiss();

        SharedPreferences sharedPref = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        // English(UK) is returned only when no stt_lang_name value is stored.
        String sttLanguageName = sharedPref.getString("stt_lang_name", "English(UK)");
        adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");

        // The label always shows the stt language name, whichever key group the click wrote.
        adapter.activity.languageText.setText(sttLanguageName);
    }
}
