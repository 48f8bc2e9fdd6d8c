package app.audio;

import adsutil.Flag;

// Stands in for the Play services ads signal flags, each named by the signal types it lets be collected; off the service they keep their defaults (off).
public final class SignalFlags {
    public static final Flag TYPE_7 = new Flag(Boolean.FALSE);
    public static final Flag TYPES_4_5_8_9_10 = new Flag(Boolean.FALSE);
    public static final Flag TYPES_6_11_TO_15 = new Flag(Boolean.FALSE);
    public static final Flag TYPES_22_23 = new Flag(Boolean.FALSE);
}
