package app.audio;

import java.security.GeneralSecurityException;

// Stands in for the crypto library's parameters parser function.
public interface ParametersParserFunction {
    KeyParameters parseParameters(SerializedKey serialization) throws GeneralSecurityException;
}
