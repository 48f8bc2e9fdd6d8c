package analytics;

// Stands in for the Play services measurement service holder.
public final class l6_2 {
    public final o3_2 B;

    public l6_2(o3_2 measurement) {
        B = measurement;
    }
}
