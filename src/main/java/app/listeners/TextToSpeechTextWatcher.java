/*
 * Text watcher that re-filters the text-to-speech language list on every edit by passing the
 * current text to TextToSpeechActivity.filterLanguages; the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;

public final class TextToSpeechTextWatcher implements TextWatcher {

    public final TextToSpeechActivity activity;

    public TextToSpeechTextWatcher(TextToSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Exceptions from filtering are caught and dropped, so one failing call doesn't stop later
        // keystrokes from filtering again.
        try {
            if (charSequence != null) {
                TextToSpeechActivity.filterLanguages(activity, charSequence.toString());
            }
        } catch (Exception ignored) {
        }
    }
}
