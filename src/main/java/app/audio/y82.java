package app.audio;

// Stands in for protobuf's extension registry; c is the empty one.
public final class y82 {
    public static final y82 c = new y82();
}
