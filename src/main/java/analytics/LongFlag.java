package analytics;

// Stands in for a Play services flag; off this service it keeps its default.
public final class LongFlag {
    public static final LongFlag INSTANCE = new LongFlag();

    public LongFlag get() {
        return this;
    }

    public long value() {
        return 0L;
    }
}
