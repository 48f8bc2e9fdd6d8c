package analytics;

// Stands in for the Play services flag sources.
public final class x1_2 {
    public static final w1_2 b = new w1_2();
}
