package app.audio;

// Stands in for the crypto library's parameters parser.
public final class s22 {
}
