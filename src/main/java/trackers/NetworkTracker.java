package trackers;

/** Tracks the network state. */
public final class NetworkTracker {
}
