package trackers;

/** Tracks whether storage is not low. */
public final class StorageTracker {
}
