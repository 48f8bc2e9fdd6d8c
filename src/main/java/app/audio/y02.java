package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 variant.
public enum y02 {
    TINK, CRUNCHY, NO_PREFIX
}
