package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 primitive made from a key.
public final class ChaCha20Poly1305Aead {
    public final ChaCha20Poly1305Key key;

    public ChaCha20Poly1305Aead(ChaCha20Poly1305Key key) {
        this.key = key;
    }
}
