package app.audio;

// Stands in for a Play services ads action.
public final class AdAction {
    public final int kind;

    public AdAction(int kind) {
        this.kind = kind;
    }
}
