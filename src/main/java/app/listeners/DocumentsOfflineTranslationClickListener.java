/*
 * Dialog button handler that leaves the document translator for the offline translation screen,
 * passing the chosen language, the trimmed input text and an IsDocuments flag, then finishes the
 * document translator.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

public final class DocumentsOfflineTranslationClickListener implements DialogInterface.OnClickListener {

    public final DocumentsTranslatorActivity activity;
    public final String languageCode;
    public final String languageName;
    public final String realName;

    public DocumentsOfflineTranslationClickListener(DocumentsTranslatorActivity activity, String languageCode, String languageName, String realName) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.realName = realName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Sends the extras code, name, realName, textInside and IsDocuments; IsDocuments is the
        // string "true", not a boolean, so the receiver has to read it with getStringExtra.
        activity.startActivity(new Intent(activity, OfflineTranslationsActivity.class).putExtra("code", this.languageCode).putExtra("name", this.languageName).putExtra("realName", this.realName).putExtra("textInside", activity.inputText.getText().toString().trim()).putExtra("IsDocuments", "true"));
        activity.finish();
    }
}
