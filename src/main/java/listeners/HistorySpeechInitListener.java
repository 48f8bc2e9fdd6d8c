/*
 * Init callback for the history screen's TextToSpeech engine: once the engine is ready it sets the
 * row's locale and speaks the text.
 */
package listeners;

import android.speech.tts.TextToSpeech;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents.HistoryFragment;

import java.util.Locale;

/**
 * Once the history screen's engine is ready, speaks the text in the row's locale.
 */
public final class HistorySpeechInitListener implements TextToSpeech.OnInitListener {
    public final HistoryFragment fragment;
    public final Locale locale;
    public final String text;

    public HistorySpeechInitListener(HistoryFragment fragment, Locale locale, String text) {
        this.fragment = fragment;
        this.locale = locale;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        // On any other status nothing is spoken.
        if (status == TextToSpeech.SUCCESS) {
            fragment.textToSpeech.setLanguage(locale);
            // QUEUE_FLUSH drops anything still queued; the utterance id comes from the fragment's
            // hashCode, so every call from the same fragment uses the same id.
            fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, fragment.hashCode() + "");
        }
    }
}
