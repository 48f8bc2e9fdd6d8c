/*
 * Decides the battery-not-low constraint for work specs that require it, using the shared battery
 * tracker from the tracker registry.
 */
package app.constraints.controllers;

import android.content.Context;

import executor.BackgroundExecutor;

import trackers.BatteryTracker;
import trackers.TrackerRegistry;

import workspec.WorkSpec;

public final class LowBatteryController extends ConstraintController {
    public LowBatteryController(Context context, BackgroundExecutor taskExecutor) {
        super((BatteryTracker) TrackerRegistry.getInstance(context, taskExecutor).batteryTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        // Returns the negation of the tracker's Boolean value, so true gives false. A null value
        // fails on unboxing.
        return !(Boolean) value;
    }
}
