/*
 * Decides the constraint for work specs whose required network type is NOT_ROAMING, judging
 * NetworkStatus values from the shared network tracker. Below API 24 the roaming flag is ignored,
 * and each such check logs a debug message.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import executor.BackgroundExecutor;

import network.NetworkStatus;

import trackers.NetworkTracker;
import trackers.TrackerRegistry;

import work.NetworkRequirement;
import androidx.work.Logger;

import workspec.WorkSpec;

public final class NotRoamingNetworkController extends ConstraintController {
    public static final String TAG;

    static {
        // Logger.tagWithPrefix adds the logger's prefix, and the tag is built once, when the class
        // loads.
        String tag = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
        TAG = tag;
    }

    public NotRoamingNetworkController(Context context, BackgroundExecutor taskExecutor) {
        super((NetworkTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkRequirement.NOT_ROAMING;
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        boolean result = false;
        NetworkStatus status = (NetworkStatus) value;
        // Before API 24 only connectivity decides the result: a disconnected status gives true and
        // a connected one gives false.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !status.isConnected;
        } else if (!status.isConnected || !status.isNotRoaming) {
            result = true;
        }
        return result;
    }
}
