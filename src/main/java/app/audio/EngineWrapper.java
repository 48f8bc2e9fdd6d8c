package app.audio;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

// Stands in for the crypto library's JCE engine wrapper.
public interface EngineWrapper {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
