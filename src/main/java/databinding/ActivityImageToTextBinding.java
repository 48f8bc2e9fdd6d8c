package databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_imagetotext that ImageToTextActivity keeps: the root and the ads container. */
public final class ActivityImageToTextBinding {
    public final ConstraintLayout root;
    public final LinearLayout ads;

    public ActivityImageToTextBinding(ConstraintLayout root, LinearLayout ads) {
        this.root = root;
        this.ads = ads;
    }
}
