package app.audio;

// Stands in for the crypto library's parameters.
public abstract class jv1 {
}
