package app.listeners;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import app.ads.AdLoader;
import app.core.TranslateRequest;
import models.HistoryItem;

import java.util.Locale;

/**
 * Receives the result of a TranslateRequest for the voice translator screen, records it in memory
 * and in the translation_history table, then shows and speaks it.
 */
public final class TranslatorCallback implements TranslateRequest.TranslationCallback {
    public final TranslatorActivity activity;

    public TranslatorCallback(TranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String trans) {
        TranslatorActivity a = activity;
        // The translated text is kept in translatedText, and every later use of the translation
        // in this method reads that field.
        a.translatedText = trans;
        Log.d("TAG", "onSuccess: " + trans);
        // An empty translation skips the history entry, the database insert and speech. The two
        // text views below are still updated.
        if (!a.translatedText.equalsIgnoreCase("")) {
            String id;
            String fromLangName;
            String fromLangCode;
            String fromFlag;
            String fromCountryCode;
            String toLangName;
            String toLangCode;
            String toFlag;
            String toCountryCode;
            // When reversed, the stored "to" language is the source of the translation
            if (!a.isReversed) {
                // Unset preferences fall back to English(UK), "en", "GB" for the source and
                // French, "fr", "FR" for the target.
                id = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                fromLangName = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                fromLangCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                fromFlag = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                fromCountryCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
                toLangName = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                toLangCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                toFlag = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                toCountryCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");
            } else {
                id = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                fromLangName = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                fromLangCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                fromFlag = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                fromCountryCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");
                toLangName = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                toLangCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                toFlag = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                toCountryCode = a.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
            }
            a.historyItems.add(new HistoryItem(id, fromLangName, fromCountryCode, a.spokenText, toLangName, toLangCode, toCountryCode, a.translatedText));
            AdLoader historyDb = TranslatorActivity.adLoader;
            String sentence = a.spokenText;
            String translation = a.translatedText;
            // Opens the writable database on the shared static adLoader and stores it in its
            // database field before the insert uses it.
            historyDb.database = historyDb.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("from_language_name", fromLangName);
            values.put("from_language_code", fromLangCode);
            values.put("from_flag", fromFlag);
            values.put("from_country_code", fromCountryCode);
            values.put("sentence", sentence);
            values.put("to_language_name", toLangName);
            values.put("to_language_code", toLangCode);
            values.put("to_flag", toFlag);
            values.put("to_country_code", toCountryCode);
            values.put("translation", translation);
            historyDb.database.insert("translation_history", null, values);
            a.binding.etTargetLanguage.setText(a.translatedText);
            // With the default target this gives language "fr", country "FR".
            a.stopAndSpeak(new Locale(toLangCode, toCountryCode), toLangCode, a.translatedText);
        }
        // Runs on every success, including when the translation is empty.
        a.binding.etSourceLanguage.setText(a.spokenText);
        a.binding.etTargetLanguage.setText(a.translatedText);
    }

    @Override
    public final void onFailure(String message) {
        // The message is appended to the fixed text, e.g. "Currently Server is not Responding ;
        // timeout".
        Toast.makeText(activity, "Currently Server is not Responding ; " + message, Toast.LENGTH_SHORT).show();
        Log.d("TAG", "onFailure: " + message);
    }
}
