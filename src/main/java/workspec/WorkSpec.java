package workspec;

import work.NetworkRequirement;

/**
 * A unit of work and the constraints it runs under.
 */
public final class WorkSpec {
    public final Constraints constraints = new Constraints();

    public static final class Constraints {
        public boolean requiresCharging;
        public boolean requiresBatteryNotLow;
        public boolean requiresStorageNotLow;
        public NetworkRequirement requiredNetworkType = NetworkRequirement.NOT_REQUIRED;
    }
}
