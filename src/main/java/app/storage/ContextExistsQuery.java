/*
 * A database callback that answers whether any event row exists for one delivery context,
 * returning a Boolean.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

import app.transport.DeliveryContext;

public final class ContextExistsQuery implements EventStoreDatabase.DatabaseCallback {
    public final EventStoreDatabase store;
    public final DeliveryContext context;

    @Override
    public final Object apply(Object sqLiteDatabase) {
        EventStoreDatabase eventStoreDatabase = this.store;
        DeliveryContext transportContext = this.context;
        final Long contextId = eventStoreDatabase.getTransportContextId((SQLiteDatabase) sqLiteDatabase, transportContext);
        // A context without a stored id cannot own events, so false is returned without querying
        // the events table.
        if (contextId == null) {
            return false;
        }
        // LIMIT 1 stops at the first match, and EventRowCheck turns the cursor into the result.
        // This query runs on eventStoreDatabase.getDb(), not on the SQLiteDatabase argument.
        return EventStoreDatabase.withCursor(eventStoreDatabase.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                new String[]{contextId.toString()}), EventRowCheck.INSTANCE);
    }

    public ContextExistsQuery(EventStoreDatabase eventStoreDatabase, DeliveryContext transportContext) {
        this.store = eventStoreDatabase;
        this.context = transportContext;
    }
}
