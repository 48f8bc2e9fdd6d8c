/*
 * Dialog button handler on the offline translations screen that opens the system Wi-Fi settings
 * page and leaves the dialog and activity as they are.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.model.Language;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {

    public final OfflineTranslationsActivity activity;

    public WifiSettingsClickListener(OfflineTranslationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = activity;
        ArrayList<Language> arrayList = OfflineTranslationsActivity.languages;
        Objects.requireNonNull(context);
        // Started from the activity's own context, so no FLAG_ACTIVITY_NEW_TASK is needed; a
        // device with no handler for this action throws ActivityNotFoundException.
        context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }
}
