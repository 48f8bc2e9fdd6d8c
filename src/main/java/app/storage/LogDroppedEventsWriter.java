/*
 * A database callback that adds a dropped-event count to the log_event_dropped row for one log
 * source and reason. It creates the row when none exists and always returns null.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.metrics.DroppedEvents;

public final class LogDroppedEventsWriter implements EventStoreDatabase.DatabaseCallback {
    public final String logSource;
    public final DroppedEvents.Reason reason;
    public final long droppedCount;

    @Override
    public final Object apply(Object database) {
        String logSource = this.logSource;
        DroppedEvents.Reason reason = this.reason;
        long count = this.droppedCount;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
        // The reason is matched by its numeric value as text, so each row is identified by the
        // pair of log_source and reason.number.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.number)});
        Boolean rowExists = (Boolean) EventStoreDatabase.withCursor(rawQuery, DroppedRowCheck.INSTANCE);
        // On the first drop for this pair, the count is inserted as the starting total.
        if (!rowExists.booleanValue()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSource);
            contentValues.put("reason", Integer.valueOf(reason.number));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
        } else {
            // Otherwise the count is added to the stored total; for example, 5 stored plus 3 gives
            // 8. The long count is concatenated into the SQL, while the log source and reason stay
            // as bound arguments.
            sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.number)});
        }
        return null;
    }

    public LogDroppedEventsWriter(String logSource, DroppedEvents.Reason reason, long droppedCount) {
        this.logSource = logSource;
        this.reason = reason;
        this.droppedCount = droppedCount;
    }
}
