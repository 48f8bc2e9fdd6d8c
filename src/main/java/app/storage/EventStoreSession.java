/*
 * Contract for adding dropped-event counts by reason and log source, reading a MetricsReport and
 * flushing.
 */
package app.storage;

import app.metrics.DroppedEvents;
import app.metrics.MetricsReport;

public interface EventStoreSession {
    void recordDroppedEvents(long count, DroppedEvents.Reason reason, String logSource);

    MetricsReport getSettings();

    void flush();
}
