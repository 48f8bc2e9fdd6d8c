package app.audio;

// Stands in for the Play services ads signal flags; off the service they keep their defaults (off).
public final class rl {
    public static final kl b = new kl(Boolean.FALSE);
    public static final kl c = new kl(Boolean.FALSE);
    public static final kl d = new kl(Boolean.FALSE);
    public static final kl e = new kl(Boolean.FALSE);
}
