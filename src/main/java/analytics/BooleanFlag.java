package analytics;

// Stands in for a Play services flag; off this service it keeps its default.
public final class BooleanFlag {
    public static final BooleanFlag INSTANCE = new BooleanFlag();

    public BooleanFlag get() {
        return this;
    }

    public boolean value() {
        return false;
    }
}
