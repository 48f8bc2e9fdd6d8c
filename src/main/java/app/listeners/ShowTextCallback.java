/*
 * Shows a successful task's result on the translator screen by revealing the result bar and
 * setting the translated text.
 */
package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Shows the received text in the translator screen.
 */
public final class ShowTextCallback implements OnSuccessListener<Object> {
    public final LanguageTranslatorActivity activity;

    public ShowTextCallback(LanguageTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The task result must be a String or null. Any other type throws ClassCastException here.
        String text = (String) result;

        this.activity.resultBar.setVisibility(View.VISIBLE);
        this.activity.translatedText.setText(text);
    }
}
