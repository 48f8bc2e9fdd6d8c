package adsutil;

// Stands in for the Play services ads debug-log state.
public final class DebugLogState {
    public static final Object lock = new Object();
    public static boolean enabled;
}
