package app.audio;

// Stands in for a Play services ads action.
public final class ac0 {
    public final int kind;

    public ac0(int kind) {
        this.kind = kind;
    }
}
