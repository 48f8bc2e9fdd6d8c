/*
 * Wraps another TransformationMethod: the wrapped one runs first, then EmojiCompat turns emoji in
 * the result into emoji spans. Focus changes are forwarded to the wrapped method.
 */
package lantefen;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the wrapped transformation, then turns emoji into emoji spans once EmojiCompat has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod originalMethod;

    public EmojiTransformationMethod(TransformationMethod originalMethod) {
        this.originalMethod = originalMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null wrapped method acts as identity, leaving the source untouched.
        if (originalMethod != null) {
            source = originalMethod.getTransformation(source, view);
        }
        // The load state is checked on every call, so text shown before EmojiCompat loads stays
        // plain and later calls get spans; null text is returned as is, because it must not reach
        // process.
        return source != null && EmojiInputFilter.emojiLoaded() ? EmojiCompat.get().process(source) : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (originalMethod != null) {
            originalMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
