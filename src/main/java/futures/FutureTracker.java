package futures;

import adsutil.AdLog;
import adsutil.AsyncResult;

// Stands in for the Play services ads future tracker: a failure is logged under the task's name.
public final class FutureTracker {

    public static void track(AsyncResult result, String name) {
        result.whenComplete((value, error) -> {
            if (error != null) {
                AdLog.warn(name + " failed", error);
            }
        });
    }
}
