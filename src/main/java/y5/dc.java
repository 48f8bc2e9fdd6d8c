package y5;

// Stands in for a Play services flag; off this service it keeps its default.
public final class dc {
    public static final dc r = new dc();

    public dc a() {
        return this;
    }

    public boolean c() {
        return false;
    }
}
