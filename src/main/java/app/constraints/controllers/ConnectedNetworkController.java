/*
 * Decides the constraint for work specs whose required network type is CONNECTED. It judges
 * NetworkStatus values from the shared network tracker, which it takes from the tracker registry.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import executor.BackgroundExecutor;

import network.NetworkStatus;

import trackers.NetworkTracker;
import trackers.TrackerRegistry;

import work.NetworkRequirement;

import workspec.WorkSpec;

public final class ConnectedNetworkController extends ConstraintController {
    public ConnectedNetworkController(Context context, BackgroundExecutor taskExecutor) {
        super((NetworkTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkRequirement.CONNECTED;
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        boolean result = false;
        NetworkStatus status = (NetworkStatus) value;
        // On API 26 and above, a status that is disconnected or not validated returns true. Below
        // 26 only the connected flag counts, so a connected but unvalidated status gives false
        // there and true on 26+.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!status.isConnected || !status.isValidated) {
                result = true;
            }
        } else if (!status.isConnected) {
            result = true;
        }
        return result;
    }
}
