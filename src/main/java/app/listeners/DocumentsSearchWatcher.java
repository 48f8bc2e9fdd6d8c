/*
 * Forwards every change of the language search text to DocumentsTranslatorActivity.filterLanguages
 * for the bound activity. The before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.DocumentsTranslatorActivity;

/**
 * TextWatcher for searching languages in the dialog.
 */
public final class DocumentsSearchWatcher implements TextWatcher {
    public final DocumentsTranslatorActivity activity;

    public DocumentsSearchWatcher(DocumentsTranslatorActivity activity) {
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
                DocumentsTranslatorActivity.filterLanguages(this.activity, searchQuery);
            } catch (Exception unused) {}
        }
    }
}
