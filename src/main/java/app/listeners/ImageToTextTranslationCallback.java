/*
 * Translation callback for the image-to-text screen: on success it reveals the result bar and
 * writes the translated text into the result view, and failures are ignored.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

import app.core.TranslateRequest;

public final class ImageToTextTranslationCallback implements TranslateRequest.TranslationCallback {
    public final ImageToTextActivity activity;

    public ImageToTextTranslationCallback(ImageToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String translatedText) {
        Log.d("TAG", "onSuccess:  present");
        // Any exception from updating the views is printed and swallowed, so it never reaches
        // whoever invokes the callback.
        try {
            activity.resultBar.setVisibility(View.VISIBLE);
            activity.resultText.setText(translatedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        // Intentionally left empty
    }
}
