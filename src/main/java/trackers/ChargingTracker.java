package trackers;

/** Tracks whether the device is charging. */
public final class ChargingTracker {
}
