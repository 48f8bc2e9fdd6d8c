package y5;

// Stands in for a Play services flag; off this service it keeps its default.
public final class ma_2 {
    public static final ma_2 r = new ma_2();

    public ma_2 a() {
        return this;
    }

    public long T() {
        return 0L;
    }
}
