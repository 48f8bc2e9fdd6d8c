/*
 * Adds emoji support to an EditText. The constructor rejects a null view, and the inner
 * implementation registers an EmojiTextWatcher as a text-change listener. It then installs a
 * single process-wide EmojiEditableFactory as the view's editable factory, creating that factory
 * on first use.
 */
package lantefen;

import android.widget.EditText;

import androidx.core.util.Preconditions;

public final class EmojiEditTextHelper {
    public final EditTextHelperImpl helper;
    public EmojiEditTextHelper(EditText editText) {
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.helper = new EditTextHelperImpl(editText);
    }
    public static class HelperBase {
        public HelperBase() {
        }
    }
    public static final class EditTextHelperImpl extends HelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;
        public EditTextHelperImpl(EditText editText) {
            this.editText = editText;
            this.watcher = new EmojiTextWatcher(editText);
            editText.addTextChangedListener(this.watcher);
            // Lazily create the shared editable factory
            if (EmojiEditableFactory.instance == null) {
                // The second null test inside the lock handles a thread that created the factory
                // while this one was waiting.
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }
}
