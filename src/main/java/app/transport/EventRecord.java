/*
 * Holds an event's transport name, payload and metadata map, with a builder for adding metadata.
 * toBuilder copies the map into the builder, so putMetadata leaves the source record's metadata
 * alone, and build returns a new record.
 */
package app.transport;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One event: its transport name, payload and metadata.
 */
public final class EventRecord {
    public final String transportName;
    public final String payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, String payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        // The map is stored as passed, not copied, so later changes by the caller show through
        // this record.
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord other = (EventRecord) obj;
        // Metadata counts toward equality, so the same payload with different metadata is unequal.
        return transportName.equals(other.transportName) && payload.equals(other.payload) && metadata.equals(other.metadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(transportName, payload, metadata);
    }

    @Override
    public String toString() {
        return "EventRecord(" + transportName + ", " + payload + ", " + metadata + ")";
    }

    public static final class Builder {
        private final EventRecord event;
        private final Map<String, String> metadata;

        Builder(EventRecord event) {
            this.event = event;
            // This copy is what keeps putMetadata from changing the source record's map.
            this.metadata = new HashMap<>(event.metadata);
        }

        public Builder putMetadata(String name, String value) {
            // Putting a name again overwrites it: "a"="1" then "a"="2" leaves "a"="2".
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            // Each build hands over the builder's own map, so two records built from one builder
            // share that map.
            return new EventRecord(event.transportName, event.payload, metadata);
        }
    }
}
