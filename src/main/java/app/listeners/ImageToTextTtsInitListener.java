/*
 * Completes a text-to-speech request on the image-to-text screen once the engine has finished
 * initializing. It carries the locale, text and code of the pending request. On success it hands
 * them to the activity's speakText; on failure it clears the activity's textToSpeech reference and
 * shows an error toast.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

import java.util.Locale;

public final class ImageToTextTtsInitListener implements TextToSpeech.OnInitListener {
    public final ImageToTextActivity activity;
    public final Locale locale;
    public final String text;
    public final String code;

    public ImageToTextTtsInitListener(ImageToTextActivity activity, Locale locale, String text, String code) {
        this.activity = activity;
        this.locale = locale;
        this.text = text;
        this.code = code;
    }

    @Override
    public final void onInit(int status) {
        ImageToTextActivity imageToTextActivity = activity;
        Locale locale = this.locale;
        String text = this.text;
        String code = this.code;
        if (status == TextToSpeech.SUCCESS) {
            // With a null locale nothing is spoken, even though the engine started.
            if (locale != null) {
                imageToTextActivity.speakText(locale, text, code);
            }
        } else {
            imageToTextActivity.textToSpeech = null;
            Toast.makeText(imageToTextActivity.appContext, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
