package binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * The app bar's views: the bottom bar and the drawer icon.
 */
public final class AppBarBinding {
    public final ConstraintLayout root;
    public final SmoothBottomBar bottomBar;
    public final ImageView navIcon;

    public AppBarBinding(ConstraintLayout root, SmoothBottomBar bottomBar, ImageView navIcon) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.navIcon = navIcon;
    }
}
