/*
 * Loads up to loadBatchSize stored events for a delivery context and attaches their metadata rows.
 * Events at the context's own priority come first, then the other priorities fill the remaining
 * room in DeliveryPriority order. A single event_metadata query over the collected ids fills a
 * map, and each event that has entries is replaced in the list by a rebuilt StoredEvent carrying
 * that metadata.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.delivery.DeliveryPriority;
import app.transport.DeliveryContext;
import app.transport.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class EventsWithMetadataQuery implements EventStoreDatabase.DatabaseCallback {
    public final EventStoreDatabase store;
    public final DeliveryContext context;
    @Override
    public final Object apply(Object database) {
        EventStoreDatabase eventStoreDatabase = this.store;
        DeliveryContext transportContext = this.context;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
        // Loads the context's own priority first, using the full batch size as the limit.
        List<StoredEventBase> events = eventStoreDatabase.loadEventsWithLimit(sQLiteDatabase, transportContext, eventStoreDatabase.config.getLoadBatchSize());
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority != transportContext.getPriority()) {
                // This is the room left in the batch. For example, a batch of 100 with 60 already
                // loaded gives 40 for this priority. At zero or less, the loop stops.
                int size = eventStoreDatabase.config.getLoadBatchSize() - ((ArrayList) events).size();
                if (size <= 0) {
                    break;
                }
                ((ArrayList) events).addAll(eventStoreDatabase.loadEventsWithLimit(sQLiteDatabase, transportContext.withPriority(priority), size));
            }
        }
        HashMap metadataByEventId = new HashMap();
        // Builds a clause such as event_id IN (4,7,9) from the ids. With no events loaded, it
        // becomes event_id IN (), which SQLite accepts and which matches nothing.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < ((ArrayList) events).size(); i++) {
            sb.append(((StoredEventBase) ((ArrayList) events).get(i)).getId());
            if (i < ((ArrayList) events).size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The collector fills metadataByEventId with event id to its set of metadata entries.
        MetadataCollector collector = new MetadataCollector(metadataByEventId);
        EventStoreDatabase.withCursor(query, collector);
        ListIterator<StoredEventBase> listIterator = ((ArrayList) events).listIterator();
        while (listIterator.hasNext()) {
            StoredEventBase persistedEvent = (StoredEventBase) listIterator.next();
            // An event with no metadata rows is left exactly as it was loaded.
            if (metadataByEventId.containsKey(persistedEvent.getId())) {
                EventRecord.Builder builder = persistedEvent.getEvent().toBuilder();
                for (EventStoreDatabase.MetadataEntry metadataEntry : (Set<EventStoreDatabase.MetadataEntry>) metadataByEventId.get(persistedEvent.getId())) {
                    builder.putMetadata(metadataEntry.name, metadataEntry.value);
                }
                // ListIterator.set replaces the element in place, so the order built above is
                // kept.
                listIterator.set(new StoredEvent(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
            }
        }
        return events;
    }
    public EventsWithMetadataQuery(EventStoreDatabase eventStoreDatabase, DeliveryContext transportContext) {
        this.store = eventStoreDatabase;
        this.context = transportContext;
    }
}
