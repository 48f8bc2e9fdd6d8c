package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's ChaCha20-Poly1305 proto serialization.
public final class ChaCha20Poly1305ProtoSerialization {

    // Output prefix codes as the key template holds them: 2 TINK, 3 LEGACY, 4 RAW, 5 CRUNCHY.
    public static ChaCha20Poly1305Variant toVariant(int outputPrefix) throws GeneralSecurityException {
        switch (outputPrefix) {
            case 2:
                return ChaCha20Poly1305Variant.TINK;
            case 3:
            case 5:
                return ChaCha20Poly1305Variant.CRUNCHY;
            case 4:
                return ChaCha20Poly1305Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix);
        }
    }
}
