package app.audio;

// Stands in for a Play services ads action that carries no kind.
public final class SimpleAdAction {
}
