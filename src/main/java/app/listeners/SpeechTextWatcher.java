/*
 * Filters the speech screen's language list as the user types by passing the whole current text to
 * SpeechToTextActivity.filterLanguages on each change; the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;

public final class SpeechTextWatcher implements TextWatcher {
    public final SpeechToTextActivity activity;

    public SpeechTextWatcher(SpeechToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Exceptions from filtering are ignored, so a filtering error never interrupts typing.
            try {
                SpeechToTextActivity.filterLanguages(activity, s.toString());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
