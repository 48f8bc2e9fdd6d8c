/*
 * Dialog button handler that leaves the language translator for the offline translation screen,
 * passing the chosen language code and name, the trimmed source text and an IsDocuments flag, then
 * finishes the translator.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

public final class LanguageOfflineTranslationClickListener implements DialogInterface.OnClickListener {

    public final LanguageTranslatorActivity activity;
    public final String languageCode;
    public final String languageName;

    public LanguageOfflineTranslationClickListener(LanguageTranslatorActivity activity, String languageCode, String languageName) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // IsDocuments is the string "false"; unlike the document variant, no realName extra is
        // sent, so getStringExtra returns null for it.
        activity.startActivity(new Intent(activity, OfflineTranslationsActivity.class).putExtra("code", this.languageCode).putExtra("name", this.languageName).putExtra("textInside", activity.sourceText.getText().toString().trim()).putExtra("IsDocuments", "false"));
        activity.finish();
    }
}
