/*
 * When the TextToSpeech engine finishes initializing, starts speech through the static
 * TextToSpeechActivity.startSpeaking with the stored locale, text and language code.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;

import java.util.Locale;

/**
 * TTS initialization listener for the text to speech screen.
 */
public final class TextToSpeechTtsInitListener implements TextToSpeech.OnInitListener {
    public final TextToSpeechActivity activity;
    public final Locale locale;
    public final String text;
    public final String languageCode;

    public TextToSpeechTtsInitListener(TextToSpeechActivity activity, Locale locale, String text, String languageCode) {
        this.activity = activity;
        this.locale = locale;
        this.text = text;
        this.languageCode = languageCode;
    }

    @Override
    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS. Success with a null locale does nothing.
        if (status == 0) {
            Locale locale = this.locale;
            if (locale != null) {
                TextToSpeechActivity.startSpeaking(this.activity, locale, this.text, this.languageCode);
                return;
            }
            return;
        }
        this.activity.textToSpeech = null;
        // The toast uses the activity's own activity field as its context. A duration of 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.activity, "Error", 0).show();
    }
}
