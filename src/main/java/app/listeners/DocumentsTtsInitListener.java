/*
 * Waits for a TextToSpeech engine to finish initializing, then asks DocumentsTranslatorActivity to
 * speak the stored text with the stored locale and language code.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Language;

/**
 * TTS initialization listener for documents translator.
 */
public final class DocumentsTtsInitListener implements TextToSpeech.OnInitListener {
    public final DocumentsTranslatorActivity activity;
    public final Locale locale;
    public final String text;
    public final String languageCode;

    public DocumentsTtsInitListener(DocumentsTranslatorActivity activity, Locale locale, String text, String languageCode) {
        this.activity = activity;
        this.locale = locale;
        this.text = text;
        this.languageCode = languageCode;
    }

    @Override
    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS. On success with a null locale, nothing is spoken and no error
        // is shown.
        if (status == 0) {
            Locale locale = this.locale;
            if (locale != null) {
                ArrayList<Language> languages = DocumentsTranslatorActivity.languages;
                this.activity.speak(locale, this.text, this.languageCode);
                return;
            }
            return;
        }
        // On failure, the activity's textToSpeech field is set to null and a short Error toast is
        // shown.
        this.activity.textToSpeech = null;
        Toast.makeText(this.activity.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
