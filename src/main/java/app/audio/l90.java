package app.audio;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * The app bar's views: the bottom bar (b) and the drawer icon (c).
 */
public final class l90 {
    public final ConstraintLayout a;
    public final SmoothBottomBar b;
    public final ImageView c;

    public l90(ConstraintLayout a, SmoothBottomBar b, ImageView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
