package app.audio;

// Stands in for the crypto library's key parameters.
public abstract class KeyParameters {
}
