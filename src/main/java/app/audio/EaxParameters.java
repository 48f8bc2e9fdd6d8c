/*
 * Carries the AES-EAX key size and IV size in bytes plus the output-prefix variant, all fixed at
 * construction.
 */
package app.audio;

// Stands in for the crypto library's AES-EAX parameters.
public final class EaxParameters extends KeyParameters {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final EaxVariant variant;

    public EaxParameters(int keySizeBytes, int ivSizeBytes, EaxVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = variant;
    }
}
