package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's parameters parser function.
public interface q22 {
    jv1 b(f32 serialization) throws GeneralSecurityException;
}
