package app.audio;

// Stands in for a Play services ads flag.
public final class kl {
    private final Object value;

    public kl(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
