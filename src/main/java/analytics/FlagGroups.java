package analytics;

// Stands in for the Play services flag groups.
public final class FlagGroups {
    public static final FlagGroup DEFAULT = new FlagGroup();
}
