package app.storage;

import android.database.Cursor;

/** True when the cursor holds a row: an event was found. */
public final class EventRowCheck implements EventStoreDatabase.DatabaseCallback {
    public static final EventRowCheck INSTANCE = new EventRowCheck();

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
