/*
 * Filters the image-to-text language list on every edit of the search box by passing the whole
 * current text to ImageToTextActivity.filterLanguages. The before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final ImageToTextActivity activity;
    @Override
    public final void afterTextChanged(Editable s) {

    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Any exception from filtering is caught and dropped, so it does not propagate out of
            // the EditText's listener call.
            try {
                ImageToTextActivity.filterLanguages(this.activity, s.toString());
            } catch (Exception e) {
            }
        }
    }
    public SearchTextWatcher(ImageToTextActivity imageToTextActivity) {
        this.activity = imageToTextActivity;
    }
}
