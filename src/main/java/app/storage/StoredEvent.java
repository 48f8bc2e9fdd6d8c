/*
 * An immutable stored event made of a database id, its delivery context and the event record. The
 * context and the event are checked for null at construction. Equality and hashing cover all
 * three, and equals accepts any StoredEventBase holding the same values.
 */
package app.storage;

import app.codec.StringBuilderFactory;
import app.transport.DeliveryContext;
import app.transport.EventRecord;

import java.util.Objects;

public final class StoredEvent extends StoredEventBase {
    public final long id;
    public final DeliveryContext transportContext;
    public final EventRecord event;
    @Override
    public final String toString() {
        // Prints as PersistedEvent{id=..., transportContext=..., event=...}.
        return StringBuilderFactory.create("PersistedEvent{id=").append(this.id).append(", transportContext=").append(this.transportContext).append(", event=").append(this.event).append("}").toString();
    }
    public StoredEvent(long id, DeliveryContext transportContext, EventRecord event) {
        this.id = id;
        // A null context or event fails here with a NullPointerException naming the field, so the
        // getters never return null.
        Objects.requireNonNull(transportContext, "Null transportContext");
        this.transportContext = transportContext;
        Objects.requireNonNull(event, "Null event");
        this.event = event;
    }
    @Override
    public final EventRecord getEvent() {
        return this.event;
    }
    @Override
    public final long getId() {
        return this.id;
    }
    @Override
    public final DeliveryContext getTransportContext() {
        return this.transportContext;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StoredEventBase)) {
            return false;
        }
        StoredEventBase other = (StoredEventBase) obj;

        return this.id == other.getId()
                && this.transportContext.equals(other.getTransportContext())
                && this.event.equals(other.getEvent());
    }
    /**
     * Uses the same XOR and multiply-by-1000003 scheme over all three fields that equals compares.
     * The long id is folded with id ^ (id >>> 32); for example, id 5 folds to 5.
     */
    public final int hashCode() {
        long id = this.id;
        int hashCode = this.transportContext.hashCode();
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ hashCode) * 1000003) ^ this.event.hashCode();
    }
}
