package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 parameters.
public final class z02 extends jv1 {
    public final y02 variant;

    public z02(y02 variant) {
        this.variant = variant;
    }
}
