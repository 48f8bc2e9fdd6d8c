/*
 * Decides the charging constraint for work specs that require charging, using the shared charging
 * tracker from the tracker registry.
 */
package app.constraints.controllers;

import android.content.Context;

import executor.BackgroundExecutor;

import trackers.ChargingTracker;
import trackers.TrackerRegistry;

import workspec.WorkSpec;

public final class ChargingController extends ConstraintController {
    public ChargingController(Context context, BackgroundExecutor taskExecutor) {
        super((ChargingTracker) TrackerRegistry.getInstance(context, taskExecutor).chargingTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        // Returns the negation of the tracker's Boolean value, so true gives false. A null value
        // fails on unboxing.
        return !(Boolean) value;
    }
}
