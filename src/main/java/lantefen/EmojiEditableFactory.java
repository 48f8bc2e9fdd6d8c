package lantefen;

import android.text.Editable;

/**
 * The one Editable.Factory shared by the EditTexts that take emoji.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;
}
