package app.audio;

// Stands in for protobuf's extension registry; EMPTY is the empty one.
public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();
}
