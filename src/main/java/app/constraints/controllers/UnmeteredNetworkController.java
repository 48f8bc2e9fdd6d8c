/*
 * Decides the constraint for work specs that need an unmetered network, judging NetworkStatus
 * values from the shared network tracker taken from the tracker registry.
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

public final class UnmeteredNetworkController extends ConstraintController {
    public UnmeteredNetworkController(Context context, BackgroundExecutor taskExecutor) {
        super((NetworkTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        NetworkRequirement type = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED is matched only on API 30 and above, so on older versions such
        // specs are not handled here.
        return type == NetworkRequirement.UNMETERED || (Build.VERSION.SDK_INT >= 30 && type == NetworkRequirement.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        NetworkStatus status = (NetworkStatus) value;
        // No API check here: only a connected, unmetered status gives false.
        return !status.isConnected || status.isMetered;
    }
}
