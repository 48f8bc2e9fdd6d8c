package databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_language_translator: the root and the banner container. */
public final class LanguageTranslatorBinding {
    public final ConstraintLayout root;
    public final LinearLayout adsContainer;

    public LanguageTranslatorBinding(ConstraintLayout root, LinearLayout adsContainer) {
        this.root = root;
        this.adsContainer = adsContainer;
    }
}
