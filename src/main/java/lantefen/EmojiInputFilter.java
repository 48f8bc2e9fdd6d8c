/*
 * Input filter that runs EmojiCompat over newly typed text so emoji become emoji spans, and passes
 * text through unchanged until EmojiCompat has loaded.
 */
package lantefen;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns the emoji of text typed into a TextView into emoji spans, once EmojiCompat has loaded.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Both checks are needed: EmojiCompat.get throws IllegalStateException if it was never
     * configured.
     */
    static boolean emojiLoaded() {
        return EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!emojiLoaded()) {
            // Returning null tells the framework to keep the typed text as it is.
            return null;
        }
        CharSequence text = source.subSequence(start, end);
        // Only the inserted range source[start, end) is processed, not the existing text.
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
