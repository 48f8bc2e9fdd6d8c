package app.audio;

// Stands in for the crypto library's AES-EAX output-prefix variant.
public enum EaxVariant {
    TINK, CRUNCHY, NO_PREFIX
}
