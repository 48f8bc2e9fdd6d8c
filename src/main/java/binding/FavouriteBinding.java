/*
 * Groups the root layout and the banner, empty-message and list views that one list screen uses,
 * so the screen reads them as fields rather than looking them up.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list screen's views: the banner container, the empty message and the list.
 */
public final class FavouriteBinding {
    public final ConstraintLayout root;
    public final LinearLayout adsContainer;
    public final TextView emptyListMessage;
    public final RecyclerView recyclerView;

    /**
     * Every reference is final and set only here; nothing checks for null, so the caller passes
     * views taken from the inflated layout.
     */
    public FavouriteBinding(ConstraintLayout root, LinearLayout adsContainer, TextView emptyListMessage, RecyclerView recyclerView) {
        this.root = root;
        this.adsContainer = adsContainer;
        this.emptyListMessage = emptyListMessage;
        this.recyclerView = recyclerView;
    }
}
