package ads;

/**
 * Runs once an interstitial is dismissed, or at once when none is shown.
 */
public interface DismissListener {
    void onDismiss();
}
