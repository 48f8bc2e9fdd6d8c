/*
 * Adds or removes emoji handling on a TextView, depending on an enabled flag and on whether
 * EmojiCompat is configured. The public helper is an EmojiTextViewEnabledHelper: it checks
 * EmojiCompat.isConfigured() on every call and forwards to TextViewHelperImpl. That class wraps
 * the view's transformation method in an EmojiTransformationMethod and appends or strips its own
 * EmojiInputFilter. While EmojiCompat is not configured, only the enabled flag is recorded, and
 * later calls then use it.
 */
package lantefen;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Objects;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    public final HelperBase helper;
    public EmojiTextViewHelper(TextView textView) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.helper = new EmojiTextViewEnabledHelper(textView);
    }
    public static class HelperBase {
        public HelperBase() {
        }
        public InputFilter[] applyFilters(InputFilter[] filters) {
            throw null;
        }
        public void updateTransformationMethod(boolean shouldUpdate) {
            throw null;
        }
        public void setEnabled(boolean enabled) {
            throw null;
        }
    }
    public static final class EmojiTextViewEnabledHelper extends HelperBase {
        public final TextViewHelperImpl impl;
        public EmojiTextViewEnabledHelper(TextView textView) {
            this.impl = new TextViewHelperImpl(textView);
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            // Checked on every call rather than once, so configuring EmojiCompat later takes
            // effect on the next call.
            if (isEmojiDisabled()) {
                return filters;
            }
            return this.impl.applyFilters(filters);
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final void setEnabled(boolean enabled) {
            if (isEmojiDisabled()) {
                // Only the flag is stored and the view is left alone; later calls made once
                // EmojiCompat is configured apply it.
                this.impl.enabled = enabled;
            } else {
                this.impl.setEnabled(enabled);
            }
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final void updateTransformationMethod(boolean shouldUpdate) {
            if (isEmojiDisabled()) {
                return;
            }
            TextViewHelperImpl textViewHelperImpl = this.impl;
            Objects.requireNonNull(textViewHelperImpl);
            textViewHelperImpl.updateTransformationMethod(shouldUpdate);
        }
        public final boolean isEmojiDisabled() {
            return !EmojiCompat.isConfigured();
        }
    }
    public static final class TextViewHelperImpl extends HelperBase {
        public final EmojiInputFilter filter;
        /**
         * Starts enabled, so the first applyFilters call adds the emoji filter.
         */
        public boolean enabled = true;
        public final TextView textView;
        public TextViewHelperImpl(TextView textView) {
            this.textView = textView;
            this.filter = new EmojiInputFilter(textView);
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            if (!this.enabled) {
                // Strip every emoji filter from the array
                SparseArray emojiFilters = new SparseArray(1);
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] instanceof EmojiInputFilter) {
                        // Keys are positions, so the second pass can skip emoji filters by index;
                        // for example, [A, E, B] with E an emoji filter gives key 1 and the result
                        // [A, B].
                        emojiFilters.put(i, filters[i]);
                    }
                }
                // With no emoji filter present, the same array is returned without a copy.
                if (emojiFilters.size() == 0) {
                    return filters;
                }
                InputFilter[] filtered = new InputFilter[filters.length - emojiFilters.size()];
                int count = filters.length;
                int outIndex = 0;
                for (int j = 0; j < count; j++) {
                    if (emojiFilters.indexOfKey(j) < 0) {
                        filtered[outIndex] = filters[j];
                        outIndex++;
                    }
                }
                return filtered;
            }
            // Append this helper's filter unless it is already present
            int length = filters.length;
            for (InputFilter inputFilter : filters) {
                // The check is by identity, so only this helper's own filter stops the append; a
                // different EmojiInputFilter instance does not.
                if (inputFilter == this.filter) {
                    return filters;
                }
            }
            // For example, [A, B] becomes [A, B, filter].
            InputFilter[] withFilter = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, withFilter, 0, length);
            withFilter[length] = this.filter;
            return withFilter;
        }
        /**
         * When enabled, wraps the current method unless it is already an emoji wrapper or a
         * password method, so repeated calls do not nest wrappers and password masking stays
         * unwrapped. A null method is wrapped too, since instanceof is false for null. When
         * disabled, an emoji wrapper is replaced by its originalMethod.
         */
        public final void applyTransformationMethod() {
            TransformationMethod transformationMethod = this.textView.getTransformationMethod();
            TransformationMethod result = transformationMethod;
            if (this.enabled) {
                if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                    result = new EmojiTransformationMethod(transformationMethod);
                }
            } else if (transformationMethod instanceof EmojiTransformationMethod) {
                result = ((EmojiTransformationMethod) transformationMethod).originalMethod;
            }
            this.textView.setTransformationMethod(result);
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final void setEnabled(boolean enabled) {
            // The flag is set first because both following calls read it.
            this.enabled = enabled;
            applyTransformationMethod();
            this.textView.setFilters(applyFilters(this.textView.getFilters()));
        }
        @Override // lantefen.EmojiTextViewHelper.HelperBase
        public final void updateTransformationMethod(boolean shouldUpdate) {
            if (shouldUpdate) {
                applyTransformationMethod();
            }
        }
    }
}
