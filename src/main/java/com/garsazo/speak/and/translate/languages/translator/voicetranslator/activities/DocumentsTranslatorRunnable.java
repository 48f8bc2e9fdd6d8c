/*
 * Loads the languages of the given DocumentsTranslatorActivity, printing and swallowing any
 * exception, then always posts a DocumentsLanguageDialogTask built from this runnable to the
 * handler, so the follow-up runs on the handler's thread even when loading fails.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.DocumentsLanguageDialogTask;

public final class DocumentsTranslatorRunnable implements Runnable {
    public final DocumentsTranslatorActivity activity;
    public final Handler handler;

    public DocumentsTranslatorRunnable(DocumentsTranslatorActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


        public final void run() {
            try {
                activity.loadLanguages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        handler.post(new DocumentsLanguageDialogTask(this));
    }
}
