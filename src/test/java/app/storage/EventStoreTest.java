/*
 * Tests the SQLite event store's queries and writers against a seeded database. setUp opens
 * EventStoreDatabase with a batch size of 4, adds three "cct" contexts at DEFAULT, HIGHEST and
 * VERY_LOW priority plus an "idle" context with no events, then five events and three metadata
 * rows. Each test runs one query or writer object through apply(db) and reads the result. The last
 * test checks that EventStoreConfig and StoredEvent compare, hash and print by value.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.delivery.DeliveryPriority;
import app.metrics.DroppedEvents;
import app.transport.DeliveryContext;
import app.transport.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * Arguments in toString order: 10485760 bytes (10 MiB) of storage, batches of 4 events, a
     * 10000 ms critical-section timeout, a 604800000 ms (7 day) clean-up age and 81920 bytes per
     * blob row.
     */
    private final EventStoreConfig config = new EventStoreConfig(10485760L, 4, 10000, 604800000L, 81920);
    private final DeliveryContext cct = new DeliveryContext("cct", DeliveryPriority.DEFAULT);
    private EventStoreDatabase store;
    private SQLiteDatabase db;

    /**
     * pairs alternates column name and value; each value is stored as its String form, and
     * insertOrThrow makes a rejected row fail the test at once.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insertOrThrow(table, null, values);
    }

    private long event(long contextId, String payload) {
        return insert("events", "context_id", contextId, "transport_name", "t", "payload", payload);
    }

    @Before
    public void setUp() {
        store = new EventStoreDatabase(RuntimeEnvironment.getApplication(), null, config);
        db = store.getDb();
        // The returned row ids tie the events below to their context.
        long normal = insert("transport_contexts", "backend_name", "cct", "priority", DeliveryPriority.DEFAULT.ordinal());
        long highest = insert("transport_contexts", "backend_name", "cct", "priority", DeliveryPriority.HIGHEST.ordinal());
        long veryLow = insert("transport_contexts", "backend_name", "cct", "priority", DeliveryPriority.VERY_LOW.ordinal());
        insert("transport_contexts", "backend_name", "idle", "priority", 0);
        long first = event(normal, "one");
        event(normal, "two");
        long high = event(highest, "three");
        event(highest, "four");
        event(veryLow, "five");
        insert("event_metadata", "event_id", first, "name", "lang", "value", "en");
        insert("event_metadata", "event_id", high, "name", "a", "value", "1");
        insert("event_metadata", "event_id", high, "name", "b", "value", "2");
    }

    @Test
    public void pendingEventsAreFoundPerContext() {
        // A context counts only when it has events: DEFAULT and VERY_LOW do, "idle" has none and
        // "unknown" has no row.
        assertEquals(true, new ContextExistsQuery(store, cct).apply(db));
        assertEquals(true, new ContextExistsQuery(store, cct.withPriority(DeliveryPriority.VERY_LOW)).apply(db));
        for (String backend : new String[]{"idle", "unknown"}) {
            assertEquals(false, new ContextExistsQuery(store, new DeliveryContext(backend, DeliveryPriority.DEFAULT)).apply(db));
        }
    }

    @Test
    public void batchFillsFromOtherPrioritiesAndCarriesMetadata() {
        // The DEFAULT context owns "one" and "two"; with a batch of 4 the query adds "five" and
        // "three", and "four" is left out.
        List<?> batch = (List<?>) new EventsWithMetadataQuery(store, cct).apply(db);

        List<String> payloads = new ArrayList<>();
        for (Object stored : batch) {
            payloads.add(((StoredEventBase) stored).getEvent().payload);
        }
        // The context's own events first, then other priorities in enum order until the batch of 4 is full.
        assertEquals(List.of("one", "two", "five", "three"), payloads);
        assertEquals(Map.of("lang", "en"), ((StoredEventBase) batch.get(0)).getEvent().metadata);
        assertEquals(Map.of(), ((StoredEventBase) batch.get(1)).getEvent().metadata);
        StoredEventBase last = (StoredEventBase) batch.get(3);
        assertEquals(Map.of("a", "1", "b", "2"), last.getEvent().metadata);
        // Each stored event keeps the context of the row it came from, here the HIGHEST variant of
        // cct.
        assertEquals(cct.withPriority(DeliveryPriority.HIGHEST), last.getTransportContext());
    }

    @Test
    public void droppedEventsAddUpPerSourceAndReason() {
        // Rows with the same source and reason add up: 3 + 4 gives 7 for CACHE_FULL.
        new LogDroppedEventsWriter("src", DroppedEvents.Reason.CACHE_FULL, 3).apply(db);
        new LogDroppedEventsWriter("src", DroppedEvents.Reason.CACHE_FULL, 4).apply(db);
        new LogDroppedEventsWriter("src", DroppedEvents.Reason.MESSAGE_TOO_OLD, 1).apply(db);

        Map<Integer, Long> tally = new HashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[]{"src"})) {
            while (cursor.moveToNext()) {
                tally.put(cursor.getInt(0), cursor.getLong(1));
            }
        }
        // Reasons are stored as ints: CACHE_FULL as 2 and MESSAGE_TOO_OLD as 1.
        assertEquals(Map.of(2, 7L, 1, 1L), tally);
    }

    @Test
    public void configAndStoredEventAreValues() {
        assertEquals("EventStoreConfig{maxStorageSizeInBytes=10485760, loadBatchSize=4, criticalSectionEnterTimeoutMs=10000, eventCleanUpAge=604800000, maxBlobByteSizePerRow=81920}", config.toString());
        EventStoreConfig same = new EventStoreConfig(10485760L, 4, 10000, 604800000L, 81920);
        assertEquals(config, same);
        assertEquals(config.hashCode(), same.hashCode());
        // Changing only loadBatchSize from 4 to 5 breaks equality.
        assertNotEquals(config, new EventStoreConfig(10485760L, 5, 10000, 604800000L, 81920));

        EventRecord record = new EventRecord("t", "one", new HashMap<>());
        StoredEvent stored = new StoredEvent(7, cct, record);
        assertEquals(new StoredEvent(7, cct, record), stored);
        assertNotEquals(new StoredEvent(8, cct, record), stored);
        // StoredEvent prints under the name PersistedEvent, with its context and record embedded.
        assertEquals("PersistedEvent{id=7, transportContext=" + cct + ", event=" + record + "}", stored.toString());
    }
}
