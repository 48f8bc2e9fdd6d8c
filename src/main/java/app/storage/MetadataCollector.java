/*
 * Serves as a withCursor callback that groups metadata rows by event id into a map the caller
 * supplies and still holds after the cursor closes.
 */
package app.storage;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Gathers rows (event_id, name, value) into event id to its set of metadata entries. */
public final class MetadataCollector implements EventStoreDatabase.DatabaseCallback {
    public final Map<Long, Set<EventStoreDatabase.MetadataEntry>> metadata;

    public MetadataCollector(HashMap metadata) {
        this.metadata = metadata;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            // Column 0 must be the event id, 1 the name and 2 the value. MetadataEntry keeps
            // identity equality, so duplicate rows become separate entries in the set.
            metadata.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>()).add(new EventStoreDatabase.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        // Results live in the map; the null return carries nothing.
        return null;
    }
}
