/*
 * On a successful translation, shows the result bar with the translated text. It then builds a
 * Locale from the stored target language and country codes and asks LanguageTranslatorActivity to
 * speak the translation. onFailure does nothing, so failures leave the screen unchanged.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

import app.core.TranslateRequest;

import java.util.Locale;

/**
 * Translation callback that shows the translated text and speaks it in the target language.
 */
public final class LanguageTranslationCallback implements TranslateRequest.TranslationCallback {
    public final LanguageTranslatorActivity activity;

    public LanguageTranslationCallback(LanguageTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String translation) {
        this.activity.resultBar.setVisibility(View.VISIBLE);
        this.activity.translatedText.setText(translation);

        String languageCode = this.activity.appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_lang_code", "fr");
        String country = this.activity.appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_country_code", "fr");
        // Locale uppercases the country, so the defaults give fr_FR. Stored codes es and MX give
        // es_MX.
        Locale locale = new Locale(languageCode, country);
        this.activity.appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("from_lang_code", "en");

        // The text is already on screen before speech starts. The language code is passed
        // separately from the locale, before the text.
        this.activity.speakText(locale, languageCode, translation);
    }

    @Override
    public final void onFailure(String errorMessage) {
    }
}
