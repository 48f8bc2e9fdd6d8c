package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's primitive constructor function.
public interface w22 {
    Object c(r5.d0_2 key) throws GeneralSecurityException;
}
