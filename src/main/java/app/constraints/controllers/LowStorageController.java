/*
 * Decides the storage-not-low constraint for work specs that require it, using the shared storage
 * tracker from the tracker registry.
 */
package app.constraints.controllers;

import android.content.Context;

import executor.BackgroundExecutor;

import trackers.StorageTracker;
import trackers.TrackerRegistry;

import workspec.WorkSpec;

public final class LowStorageController extends ConstraintController {
    public LowStorageController(Context context, BackgroundExecutor taskExecutor) {
        super((StorageTracker) TrackerRegistry.getInstance(context, taskExecutor).storageTracker);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isSatisfiedBy(Object value) {
        // Returns the negation of the tracker's Boolean value, so true gives false. A null value
        // fails on unboxing.
        return !(Boolean) value;
    }
}
