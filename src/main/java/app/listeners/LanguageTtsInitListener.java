/*
 * Once the TextToSpeech engine is ready, asks LanguageTranslatorActivity to speak the stored text
 * through speakWithFallback, using the stored locale and language code.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Language;

/**
 * TTS initialization listener for LanguageTranslatorActivity.
 */
public final class LanguageTtsInitListener implements TextToSpeech.OnInitListener {
    public final LanguageTranslatorActivity activity;
    public final Locale locale;
    public final String languageCode;
    public final String text;

    public LanguageTtsInitListener(LanguageTranslatorActivity activity, Locale locale, String languageCode, String text) {
        this.activity = activity;
        this.locale = locale;
        this.languageCode = languageCode;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS. Success with a null locale means nothing is spoken.
        if (status == 0) {
            Locale locale = this.locale;
            if (locale != null) {
                ArrayList<Language> languages = LanguageTranslatorActivity.languages;
                this.activity.speakWithFallback(locale, this.languageCode, this.text);
            }
        } else {
            // On failure, only the activity's textToSpeech field is cleared, and no toast is
            // shown.
            this.activity.textToSpeech = null;
        }
    }
}
