package app.metrics;

/** The store's metrics, as reported. */
public final class MetricsReport {
}
