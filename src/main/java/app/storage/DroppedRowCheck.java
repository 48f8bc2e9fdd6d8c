package app.storage;

import android.database.Cursor;

/** True when the cursor holds a row: a dropped-events tally exists. */
public final class DroppedRowCheck implements EventStoreDatabase.DatabaseCallback {
    public static final DroppedRowCheck INSTANCE = new DroppedRowCheck();

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
