package executor;

/**
 * Runs the trackers' background work.
 */
public interface BackgroundExecutor {
}
