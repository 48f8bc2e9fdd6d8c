/*
 * Receives the result of a translation request on the translator screen. On success it stores the
 * text in the activity. When that text is non-empty, it adds a HistoryItem to the in-memory list,
 * inserts a row into translation_history through the shared historyDatabase and speaks the result.
 * In every success case it then refreshes both text fields. A failure only produces a toast and a
 * log entry.
 */
package app.listeners;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import app.history.HistoryDatabase;
import app.core.TranslateRequest;
import models.HistoryItem;

import java.util.Locale;

public final class TranslatorCallback implements TranslateRequest.TranslationCallback {
    public final TranslatorActivity activity;

    public TranslatorCallback(TranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String trans) {
        TranslatorActivity translatorActivity = activity;
        // The translated text is kept in translatedText, and every later use of the translation
        // in this method reads that field.
        translatorActivity.translatedText = trans;
        Log.d("TAG", "onSuccess: " + trans);
        // An empty translation skips history and speech but still reaches the field updates at the
        // end; a null result throws at this check.
        if (!translatorActivity.translatedText.equalsIgnoreCase("")) {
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
            if (!translatorActivity.isReversed) {
                // Each value comes from SPEAKANDTRANSLATEAMA with defaults English(UK), en, fl_gb,
                // GB for the source and French, fr, fl_fr, FR for the target. Example with nothing
                // stored: the row records English(UK) as the source and French, fr, FR as the
                // target.
                id = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                fromLangName = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                fromLangCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                fromFlag = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                fromCountryCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
                toLangName = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                toLangCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                toFlag = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                toCountryCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");
            } else {
                // Every from and to key is swapped along with its default, so with nothing stored
                // the row records French as the source and English(UK), en, GB as the target; id
                // is read the same way in both cases.
                id = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                fromLangName = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                fromLangCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                fromFlag = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                fromCountryCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");
                toLangName = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                toLangCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                toFlag = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                toCountryCode = translatorActivity.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
            }
            // The in-memory item gets id, names, country codes, target code and both texts but no
            // flags or source code; the database row below stores all of these fields except id.
            translatorActivity.historyItems.add(new HistoryItem(id, fromLangName, fromCountryCode, translatorActivity.spokenText, toLangName, toLangCode, toCountryCode, translatorActivity.translatedText));
            HistoryDatabase historyDb = TranslatorActivity.historyDatabase;
            // spokenText is saved as the source sentence, so it must already hold the text that
            // was sent for translation.
            String sentence = translatorActivity.spokenText;
            String translation = translatorActivity.translatedText;
            // Opens the writable database on the shared static historyDatabase and stores it in its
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
            // The row id returned by insert is not used; SQLiteDatabase.insert reports an error by
            // returning -1 rather than throwing.
            historyDb.database.insert("translation_history", null, values);
            // The target field is filled before speaking, so the result is visible while audio
            // plays; the same text is set again after the if.
            translatorActivity.binding.etTargetLanguage.setText(translatorActivity.translatedText);
            // With the default target this gives language "fr", country "FR".
            translatorActivity.stopAndSpeak(new Locale(toLangCode, toCountryCode), toLangCode, translatorActivity.translatedText);
        }
        // Both fields are refreshed even for an empty translation, which leaves the target field
        // empty.
        translatorActivity.binding.etSourceLanguage.setText(translatorActivity.spokenText);
        translatorActivity.binding.etTargetLanguage.setText(translatorActivity.translatedText);
    }

    @Override
    public final void onFailure(String message) {
        // The request's message is appended to the toast text, and the text fields keep their
        // previous content.
        Toast.makeText(activity, "Currently Server is not Responding ; " + message, Toast.LENGTH_SHORT).show();
        Log.d("TAG", "onFailure: " + message);
    }
}
