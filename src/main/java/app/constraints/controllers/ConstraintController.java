package app.constraints.controllers;

import workspec.WorkSpec;

/**
 * Checks one kind of work constraint against the state its tracker reports.
 */
public abstract class ConstraintController {
    public final Object tracker;

    public ConstraintController(Object tracker) {
        this.tracker = tracker;
    }

    /** True when the work spec asks for this constraint. */
    public abstract boolean appliesTo(WorkSpec workSpec);

    /** True when the tracked state keeps work with this constraint from running. */
    public abstract boolean isSatisfiedBy(Object value);
}
