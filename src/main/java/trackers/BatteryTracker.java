package trackers;

/** Tracks whether the battery is not low. */
public final class BatteryTracker {
}
