package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's primitive constructor function.
public interface PrimitiveConstructorFunction {
    Object constructPrimitive(analytics.CryptoKey key) throws GeneralSecurityException;
}
