/*
 * Handles a tap on one row of the image-to-text language list. It copies the row's name, code,
 * flag and country code into the SPEAKANDTRANSLATEAMA shared preferences under a key prefix chosen
 * from AppState.selectionMode. It then closes the picker dialog and shows the stored
 * target-language name in the activity. The prefixes are from_ for 12, tts_ for 101, stt_ for 150
 * and to_ for any other value.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import common.AppState;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

import java.util.Objects;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final ImageToTextActivity.LanguageAdapter adapter;
    /**
     * Row index captured when the listener is created, and read again on each click.
     */
    public final int position;
    @Override
    public final void onClick(View v) {
        ImageToTextActivity.LanguageAdapter adapter = this.adapter;
        int position = this.position;

        Objects.requireNonNull(adapter);
        // Because this line sets 21 just before the checks below, none of 12, 101 or 150 match and
        // the final else stores the target (to_) language.
        AppState.selectionMode = 21;
        // The position must still index adapter.items. If the list has shrunk since this listener
        // was made, get throws IndexOutOfBoundsException.
        String name = adapter.items.get(position).name;
        String lang_code = adapter.items.get(position).code;
        String flag = adapter.items.get(position).flag;
        String country_code = adapter.items.get(position).countryCode;

        int selectionMode = AppState.selectionMode;
        if (selectionMode == 12) {
            // Three fields go through the shared helper, while the country code is written with a
            // direct editor. Both use the same file name with mode 0 (MODE_PRIVATE), so all four
            // keys for a prefix land in one preferences file.
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_code", lang_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_flag", flag);

            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("from_country_code", country_code);
            editor.apply();
        } else if (selectionMode == 101) {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_lang_code", lang_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "tts_flag", flag);

            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("tts_country_code", country_code);
            editor.apply();
        } else if (selectionMode == 150) {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_lang_code", lang_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "stt_flag", flag);

            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("stt_country_code", country_code);
            editor.apply();
        } else {
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_name", name);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_code", lang_code);
            ExecutorsComponentRegistrar.putStringPreference(adapter.context, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_flag", flag);

            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit();
            editor.putString("to_country_code", country_code);
            editor.apply();
        }
        // The activity's dialog must be non-null here, or this throws a NullPointerException.
        adapter.activity.dialog.dismiss();
        adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("stt_lang_name", "English(UK)");
        // Reads back to_lang_name, defaulting to French. In the to_ branch above, this is the name
        // just stored, so tapping a row named German shows German.
        String toLanguageName = adapter.context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");

        adapter.activity.targetLanguageText.setText(toLanguageName);
    }
    public LanguageItemClickListener(ImageToTextActivity.LanguageAdapter adapter, int adapterPosition) {
        this.adapter = adapter;
        this.position = adapterPosition;
    }
}
