package binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The splash screen's views that SplashActivity uses after the layout is checked.
 */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final CardView goCard;
    public final SpinKitView progressBar;

    public SplashBinding(ConstraintLayout root, CardView goCard, SpinKitView progressBar) {
        this.root = root;
        this.goCard = goCard;
        this.progressBar = progressBar;
    }
}
