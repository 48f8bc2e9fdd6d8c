package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's primitive constructor function.
public interface PrimitiveConstructorFunction {
    Object constructPrimitive(r5.d0_2 key) throws GeneralSecurityException;
}
