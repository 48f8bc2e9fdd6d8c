// Stands in for ML Kit's Translation (com.google.mlkit:translate): its translators run Debian's apertium once both models are downloaded.
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.RemoteModelManager;

import translateservice.Apertium;

public class Translation {
    public static Translator getClient(TranslatorOptions options) {
        return text -> RemoteModelManager.inBackground(() -> {
            for (String language : new String[]{options.getSourceLanguage(), options.getTargetLanguage()}) {
                if (!RemoteModelManager.isDownloaded(language)) {
                    throw new MlKitException("The translation model for " + language + " is not downloaded", MlKitException.NOT_FOUND);
                }
            }
            // ML Kit translates any two of its languages; here pairs apertium cannot serve fail
            // with UNAVAILABLE.
            try {
                return Apertium.translate(options.getSourceLanguage(), options.getTargetLanguage(), text);
            } catch (IllegalArgumentException e) {
                throw new MlKitException(e.getMessage(), MlKitException.UNAVAILABLE);
            }
        });
    }
}
