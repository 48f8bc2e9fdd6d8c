package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's ChaCha20-Poly1305 proto serialization.
public final class b12 {
    public static final s22 a = new s22();

    // Output prefix codes as the key template holds them: 2 TINK, 3 LEGACY, 4 RAW, 5 CRUNCHY.
    public static y02 a(int outputPrefix) throws GeneralSecurityException {
        switch (outputPrefix) {
            case 2:
                return y02.TINK;
            case 3:
            case 5:
                return y02.CRUNCHY;
            case 4:
                return y02.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix);
        }
    }
}
