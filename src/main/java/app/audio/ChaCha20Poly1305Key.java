package app.audio;

// Stands in for the crypto library's ChaCha20-Poly1305 key.
public final class ChaCha20Poly1305Key extends analytics.CryptoKey {
}
