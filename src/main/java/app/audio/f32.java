package app.audio;

// Stands in for the crypto library's serialization.
public abstract class f32 {
}
