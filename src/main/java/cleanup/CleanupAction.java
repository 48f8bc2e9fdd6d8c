package cleanup;

// Stands in for the ML Kit cleaner's action for its own reference (nothing to free).
public final class CleanupAction implements Runnable {
    public static final CleanupAction INSTANCE = new CleanupAction();

    @Override
    public void run() {
    }
}
