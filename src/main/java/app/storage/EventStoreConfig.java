/*
 * An immutable holder for event store limits: storage cap, load batch size, critical-section
 * timeout, clean-up age and per-row blob size. Its getters implement EventStoreConfigBase, and
 * equals and hashCode both use all five values.
 */
package app.storage;

import app.codec.StringBuilderFactory;
import app.listeners.ExecutorsComponentRegistrar;

public final class EventStoreConfig extends EventStoreConfigBase {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;
    @Override
    public final String toString() {
        // Output reads like EventStoreConfig{maxStorageSizeInBytes=..., loadBatchSize=..., ...,
        // maxBlobByteSizePerRow=...}. The helper receives the builder, the last int and the
        // closing brace.
        return ExecutorsComponentRegistrar.buildString(StringBuilderFactory.create("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes).append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow="), this.maxBlobByteSizePerRow, "}");
    }
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
    @Override
    public final int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }
    @Override
    public final long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }
    @Override
    public final int getLoadBatchSize() {
        return this.loadBatchSize;
    }
    @Override
    public final int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }
    @Override
    public final long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any EventStoreConfigBase and compares through its getters, so another
        // implementation holding the same five values is equal.
        if (!(obj instanceof EventStoreConfigBase)) {
            return false;
        }
        EventStoreConfigBase eventStoreConfigBase = (EventStoreConfigBase) obj;
        return this.maxStorageSizeInBytes == eventStoreConfigBase.getMaxStorageSizeInBytes()
                && this.loadBatchSize == eventStoreConfigBase.getLoadBatchSize()
                && this.criticalSectionEnterTimeoutMs == eventStoreConfigBase.getCriticalSectionEnterTimeoutMs()
                && this.eventCleanUpAge == eventStoreConfigBase.getEventCleanUpAge()
                && this.maxBlobByteSizePerRow == eventStoreConfigBase.getMaxBlobByteSizePerRow();
    }
    /**
     * Combines the fields by alternately XOR-ing and multiplying by 1000003, with each long folded
     * into an int as v ^ (v >>> 32). For example, a storage size of 1 folds to 1, and (1 ^
     * 1000003) = 1000002 is then multiplied to start the chain. Int overflow simply wraps. It must
     * keep using the same five fields that equals compares.
     */
    public final int hashCode() {
        long storageSize = this.maxStorageSizeInBytes;
        long cleanUpAge = this.eventCleanUpAge;
        return ((((((((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }
}
