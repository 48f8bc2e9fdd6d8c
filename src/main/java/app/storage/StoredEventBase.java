package app.storage;

import app.transport.DeliveryContext;
import app.transport.EventRecord;

/** An event as stored: its row id, context and event. */
public abstract class StoredEventBase {
    public abstract long getId();

    public abstract DeliveryContext getTransportContext();

    public abstract EventRecord getEvent();
}
