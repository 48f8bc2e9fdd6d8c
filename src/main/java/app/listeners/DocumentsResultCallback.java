/*
 * Success callback for a task whose result is translated text: it casts the result to String,
 * makes the result panel visible and puts the text in it.
 */
package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DocumentsResultCallback implements OnSuccessListener {

    public final DocumentsTranslatorActivity activity;

    public DocumentsResultCallback(DocumentsTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a String fails here with ClassCastException.
        String text = (String) result;
        activity.resultView.setVisibility(View.VISIBLE);
        activity.resultText.setText(text);
    }
}
