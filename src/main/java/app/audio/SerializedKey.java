package app.audio;

// Stands in for the crypto library's serialized parameters.
public interface SerializedKey {
}
