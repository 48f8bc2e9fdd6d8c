/*
 * Declares the limits an event store reads, left for subclasses to supply; EventStoreDatabase
 * keeps one instance, passed in at construction.
 */
package app.storage;

/** The event store's limits. */
public abstract class EventStoreConfigBase {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
