/*
 * Contract for a closeable store of pending events grouped by delivery context. It covers
 * persisting, loading, counting, marking sent and deleting events, plus recording each context's
 * next call time.
 */
package app.storage;

import app.transport.DeliveryContext;
import app.transport.EventRecord;

import java.io.Closeable;

public interface EventStore extends Closeable {
    Iterable<StoredEventBase> loadEvents(DeliveryContext transportContext);

    boolean hasPendingEvents(DeliveryContext transportContext);

    Iterable<DeliveryContext> getContexts();

    long countEvents(DeliveryContext transportContext);

    void markEventsAsSent(Iterable<StoredEventBase> iterable);

    void recordNextCallTime(DeliveryContext transportContext, long nextCallTime);

    int getEventCount();

    void deleteEvents(Iterable<StoredEventBase> iterable);

    StoredEventBase persist(DeliveryContext transportContext, EventRecord event);
}
