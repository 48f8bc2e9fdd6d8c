/*
 * Handles a tap on one row of the text-to-speech language list: it saves that row's name, code,
 * flag and country code to shared preferences under the tts_ keys, closes the picker dialog, shows
 * the saved name and copies the row's language and country codes onto the activity. One listener
 * is built per row, holding the adapter and that row's position.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;

import java.util.Objects;

import common.AppState;

public final class TextToSpeechLanguageClickListener implements View.OnClickListener {

    public final TextToSpeechActivity.LanguageAdapter adapter;
    /**
     * Index into adapter.languages fixed when the row is bound; if the list changes size
     * afterwards, get may throw IndexOutOfBoundsException or return another language.
     */
    public final int position;

    public TextToSpeechLanguageClickListener(TextToSpeechActivity.LanguageAdapter languageAdapter, int position) {
        adapter = languageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TextToSpeechActivity.LanguageAdapter languageAdapter = adapter;
        int position = this.position;
        // A listener built without an adapter fails here with NullPointerException.
        Objects.requireNonNull(languageAdapter);
        // AppState.selectionMode is shared. Setting it to 101 here picks the tts_ branch below,
        // and later readers see 101 too.
        AppState.selectionMode = 101;
        String languageName = languageAdapter.languages.get(position).name;
        String languageCode = languageAdapter.languages.get(position).code;
        String flag = languageAdapter.languages.get(position).flag;
        String countryCode = languageAdapter.languages.get(position).countryCode;
        if (AppState.selectionMode == 12) {
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "from_flag", flag);
            // The country code is written through an editor opened directly on the same file with
            // mode 0, the same steps putStringPreference takes.
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("from_country_code", countryCode);
            editor.apply();
        } else if (AppState.selectionMode == 101) {
            // Given the assignment above, this tts_ branch is the one that runs; the from_, stt_
            // and to_ branches are not reached from this method.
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
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_lang_name", languageName);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_lang_code", languageCode);
            ExecutorsComponentRegistrar.putStringPreference(languageAdapter.context, "SPEAKANDTRANSLATEAMA", 0, "to_flag", flag);
            SharedPreferences.Editor editor = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("to_country_code", countryCode);
            editor.apply();
        }
        languageAdapter.activity.dialog.dismiss();
        // Reads tts_lang_name back, defaulting to English(UK); apply has already updated the
        // in-memory values, so this is the name just saved, unless that name was null, since
        // putString with null removes the key.
        String string = languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("tts_lang_name", "English(UK)");
        languageAdapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
        languageAdapter.activity.languageText.setText(string);
        // These codes come straight from the row, not from preferences, so they match the row even
        // when the shown name fell back to the default.
        languageAdapter.activity.langCode = languageCode;
        languageAdapter.activity.countryCode = countryCode;
    }
}
