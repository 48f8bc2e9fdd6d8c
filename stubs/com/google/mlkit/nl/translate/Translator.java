// Stands in for ML Kit's Translator (com.google.mlkit:translate): an on-device translator for one language pair.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

public interface Translator {
    Task<String> translate(String text);

    /** Nothing is held between translations here, so there is nothing to free. */
    default void close() {
    }
}
