/*
 * Dialog button handler shared through one static instance; pressing the button cancels the dialog
 * it belongs to and does nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import java.util.ArrayList;

import app.model.Language;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so this one instance can serve every dialog that uses it.
     */
    public static final DialogCancelClickListener instance = new DialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList<Language> arrayList = OfflineTranslationsActivity.languages;
        dialogInterface.cancel();
    }
}
