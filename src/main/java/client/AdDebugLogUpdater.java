package client;

import android.content.Context;

import adsutil.AsyncResult;
import adsutil.DebugLogState;

// Stands in for the Play services ads debug-log updater; with no ads service to ask, it enables debug logging at once.
public final class AdDebugLogUpdater {

    public AdDebugLogUpdater(Context context) {
    }

    public AsyncResult updateEnablement() {
        synchronized (DebugLogState.lock) {
            DebugLogState.enabled = true;
        }
        AsyncResult result = new AsyncResult();
        result.complete(null);
        return result;
    }
}
