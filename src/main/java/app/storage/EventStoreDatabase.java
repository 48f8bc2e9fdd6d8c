/*
 * Keeps events in SQLite across four tables: delivery contexts keyed by backend name and priority,
 * events tied to a context, name/value metadata tied to an event, and dropped-event counts keyed
 * by log source and reason. Every read goes through withCursor, which hands the cursor to a
 * DatabaseCallback and then closes it. Loading events is a two-step path: resolve the context's
 * row id first, then read that context's events in row-id order, up to a limit.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.transport.DeliveryContext;
import app.transport.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The event store's SQLite database: delivery contexts, their events with metadata, and the
 * dropped-events tally.
 */
public class EventStoreDatabase extends SQLiteOpenHelper {
    public final EventStoreConfigBase config;

    public EventStoreDatabase(Context context, String name, EventStoreConfigBase config) {
        // A null cursor factory uses the default cursors; schema version 1 is the one onCreate
        // builds.
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Priority is kept as its enum ordinal, and getTransportContextId matches on that number.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        // Deleting a context cascades to its events, and the next table cascades events to their
        // metadata; SQLite applies these only while foreign keys are enabled on the connection.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, payload TEXT NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        // The composite key allows one count row per log source and reason pair.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first call opens the file, creating it and running onCreate when it does not exist yet.
     */
    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** Runs the callback on the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, DatabaseCallback callback) {
        // The finally block closes the cursor even when the callback throws, so callers never
        // close it and callbacks must not keep it after returning.
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Row id of the context, or null when it has none. */
    public Long getTransportContextId(SQLiteDatabase db, DeliveryContext context) {
        // Priority is bound as its ordinal string, so the third enum constant is sent as "2". Only
        // the first matching row is read, and no row yields null.
        return (Long) withCursor(db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}), cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /** Up to limit events of the context, oldest first, without their metadata. */
    public List<StoredEventBase> loadEventsWithLimit(SQLiteDatabase db, DeliveryContext context, int limit) {
        ArrayList<StoredEventBase> events = new ArrayList<>();
        Long contextId = getTransportContextId(db, context);
        // An unknown context has no events, so the empty list returns without querying the events
        // table.
        if (contextId == null) {
            return events;
        }
        // Ordering by _id returns lower row ids first; the limit is bound as a string like the
        // other arguments.
        withCursor(db.rawQuery("SELECT _id, transport_name, payload FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
                new String[]{contextId.toString(), String.valueOf(limit)}), obj -> {
            Cursor cursor = (Cursor) obj;
            while (cursor.moveToNext()) {
                // Metadata rows are not read here, so each event gets a new empty map.
                events.add(new StoredEvent(cursor.getLong(0), context, new EventRecord(cursor.getString(1), cursor.getString(2), new HashMap<>())));
            }
            // This return value is discarded; the loaded events reach the caller through the
            // captured list.
            return null;
        });
        return events;
    }

    /**
     * The cursor arrives as a plain Object, and each implementation casts it back to Cursor.
     */
    public interface DatabaseCallback {
        Object apply(Object obj);
    }

    /** One metadata name and value of an event. */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
