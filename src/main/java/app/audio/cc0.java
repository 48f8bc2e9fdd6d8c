package app.audio;

// Stands in for a Play services ads action.
public final class cc0 {
    public final int kind;

    public cc0(int kind) {
        this.kind = kind;
    }
}
