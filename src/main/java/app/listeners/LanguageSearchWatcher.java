/*
 * Forwards every change of the language search text to LanguageTranslatorActivity.filterLanguages
 * for the bound activity. The before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

/**
 * TextWatcher for searching languages in the dialog.
 */
public final class LanguageSearchWatcher implements TextWatcher {
    public final LanguageTranslatorActivity activity;

    public LanguageSearchWatcher(LanguageTranslatorActivity activity) {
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
        // Null text is skipped, and any exception from filtering is caught here, so a filtering
        // failure does not propagate out of the text callback.
        if (charSequence != null) {
            try {
                String searchQuery = charSequence.toString();
                LanguageTranslatorActivity.filterLanguages(this.activity, searchQuery);
            } catch (Exception unused) {}
        }
    }
}
