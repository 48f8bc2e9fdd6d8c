package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 parameters.
public final class ChaCha20Poly1305Parameters extends KeyParameters {
    public final ChaCha20Poly1305Variant variant;

    public ChaCha20Poly1305Parameters(ChaCha20Poly1305Variant variant) {
        this.variant = variant;
    }
}
