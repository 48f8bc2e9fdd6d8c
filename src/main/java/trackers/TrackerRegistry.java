/*
 * Keeps one shared set of the four constraint trackers. The set is built lazily on the first
 * getInstance call, and every later call returns that same registry whatever context and executor
 * it is given.
 */
package trackers;

import android.content.Context;

import executor.BackgroundExecutor;

/**
 * The one set of constraint trackers of the app.
 */
public final class TrackerRegistry {
    private static TrackerRegistry instance;
    public final Object chargingTracker = new ChargingTracker();
    public final Object batteryTracker = new BatteryTracker();
    public final Object storageTracker = new StorageTracker();
    public final Object networkTracker = new NetworkTracker();

    /**
     * Synchronized, so two threads making the first call at once cannot build two registries.
     */
    public static synchronized TrackerRegistry getInstance(Context context, BackgroundExecutor taskExecutor) {
        if (instance == null) {
            instance = new TrackerRegistry();
        }
        return instance;
    }
}
