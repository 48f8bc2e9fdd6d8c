/*
 * Declares createAesEaxKey, which turns key parameters into serialized form or throws.
 */
package app.audio;

import java.security.GeneralSecurityException;

public interface KeySerializer {
    SerializedKey createAesEaxKey(KeyParameters keyParameters) throws GeneralSecurityException;
}
