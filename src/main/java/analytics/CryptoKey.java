package analytics;

// Stands in for the crypto library's key.
public abstract class CryptoKey {
}
