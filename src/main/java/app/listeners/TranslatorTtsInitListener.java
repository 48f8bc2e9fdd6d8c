/*
 * Finishes a pending speech request on the translator screen once text-to-speech reports its
 * initialization status. On success with a non-null locale, it passes the saved locale, text and
 * code to the activity's stopAndSpeak. On any other status it clears the activity's tts field and
 * shows an "Error" toast through activityRef.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import java.util.Locale;

public final class TranslatorTtsInitListener implements TextToSpeech.OnInitListener {
    public final TranslatorActivity activity;
    public final Locale locale;
    public final String text;
    public final String code;

    public TranslatorTtsInitListener(TranslatorActivity activity, Locale locale, String text, String code) {
        this.activity = activity;
        this.locale = locale;
        this.text = text;
        this.code = code;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (locale != null) {
                activity.stopAndSpeak(locale, text, code);
            }
        } else {
            activity.tts = null;
            Toast.makeText(activity.activityRef, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
