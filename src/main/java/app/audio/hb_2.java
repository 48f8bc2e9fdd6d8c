package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 primitive made from a key.
public final class hb_2 {
    public final n32 key;

    public hb_2(n32 key) {
        this.key = key;
    }
}
