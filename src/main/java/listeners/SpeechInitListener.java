/*
 * Init callback for the favourites screen's TextToSpeech engine that holds the pending locale,
 * language code and text until the engine reports its status.
 */
package listeners;

import android.speech.tts.TextToSpeech;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents.FavouriteFragment;

import java.util.Locale;

/**
 * Once the favourites screen's engine is ready, hands the waiting text back to speak.
 */
public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final FavouriteFragment fragment;
    public final Locale locale;
    public final String languageCode;
    public final String text;

    public SpeechInitListener(FavouriteFragment fragment, Locale locale, String languageCode, String text) {
        this.fragment = fragment;
        this.locale = locale;
        this.languageCode = languageCode;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The stored values are handed back to the fragment's speak method, so speaking
            // happens only after the engine is ready.
            fragment.speak(locale, languageCode, text);
        } else {
            // On failure the fragment's engine field is cleared, so later code finds no engine
            // rather than one that failed to start.
            fragment.textToSpeech = null;
        }
    }
}
