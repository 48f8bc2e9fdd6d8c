package adsutil;

// Stands in for the Play services ads flags; off the service they keep their defaults.
public final class AdFlags {
    public static final Flag debugLogging = new Flag(Boolean.TRUE);
}
