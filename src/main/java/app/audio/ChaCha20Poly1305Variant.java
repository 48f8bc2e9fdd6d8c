package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 variant.
public enum ChaCha20Poly1305Variant {
    TINK, CRUNCHY, NO_PREFIX
}
