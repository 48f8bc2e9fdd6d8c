/*
 * Waits for a TextToSpeech engine to finish initializing, then has the speech-to-text activity
 * speak the stored text with the given locale and voice name. On failure it clears the activity's
 * textToSpeech field and shows an "Error" toast.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;

import java.util.Locale;

public final class SpeechToTextTtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechToTextActivity activity;
    public final Locale locale;
    public final String text;
    public final String voiceName;
    @Override
    public final void onInit(int status) {

        Locale locale=this.locale;
        if(status==TextToSpeech.SUCCESS)
        {
            // If initialization succeeds but the locale is null, nothing is spoken and no message
            // is shown. The engine stays assigned.
            if(locale!=null)
            {

                SpeechToTextActivity activity=this.activity;
                final String text=this.text;
                final String voiceName=this.voiceName;

                activity.speak(locale,text,voiceName);
            }
        }
        else
        {
            SpeechToTextActivity activity=this.activity;
            // The field is nulled so that later reads of textToSpeech in the activity find no
            // engine. The toast uses the activity's activity field as its context.
            activity.textToSpeech=null;
            Toast.makeText(activity.activity,"Error",Toast.LENGTH_SHORT).show();
        }
    }

    public SpeechToTextTtsInitListener(SpeechToTextActivity speechToTextActivity, Locale locale,
                            String text, String voiceName) {
        this.activity = speechToTextActivity;
        this.locale = locale;
        this.text = text;
        this.voiceName = voiceName;
    }
}
