package app.audio;

// Stands in for a Play services ads action.
public final class fl0 {
}
