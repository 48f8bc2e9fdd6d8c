package bindings;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_document__below_11 that the screen keeps: the root and the banner host. */
public final class DocumentBinding {
    public final ConstraintLayout root;
    public final LinearLayout ads;

    public DocumentBinding(ConstraintLayout root, LinearLayout ads) {
        this.root = root;
        this.ads = ads;
    }
}
