package analytics;

// Stands in for a Play services flag group.
public final class FlagGroup {
}
