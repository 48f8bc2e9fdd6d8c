package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

/**
 * The YES button of the image screen's download prompt: opens the offline models for the target
 * language, with the same extras as the text translator's prompt.
 */
public final class ImageToTextOfflineTranslationClickListener implements DialogInterface.OnClickListener {
    public final ImageToTextActivity activity;
    public final String languageCode;
    public final String languageName;

    public ImageToTextOfflineTranslationClickListener(ImageToTextActivity activity, String languageCode, String languageName) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, OfflineTranslationsActivity.class).putExtra("code", languageCode).putExtra("name", languageName).putExtra("textInside", activity.sourceEditText.getText().toString().trim()).putExtra("IsDocuments", "false"));
    }
}
