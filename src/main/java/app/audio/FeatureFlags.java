package app.audio;

import java.util.concurrent.atomic.AtomicBoolean;

// Stands in for a Play services feature flag.
public final class FeatureFlags {
    public static final AtomicBoolean ENABLED = new AtomicBoolean(true);
}
