package analytics;

// Stands in for a Play services flag source.
public final class w1_2 {
}
