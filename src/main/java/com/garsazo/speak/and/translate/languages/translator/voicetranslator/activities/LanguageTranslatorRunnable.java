/*
 * Calls loadOfflineLanguages on the given LanguageTranslatorActivity, printing and swallowing any
 * exception, then always posts a LanguageDialogTask wrapping this runnable to the handler, so the
 * follow-up runs even when loading fails.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.LanguageDialogTask;

public final class LanguageTranslatorRunnable implements Runnable {
  public final LanguageTranslatorActivity activity;
  public final Handler handler;

  public LanguageTranslatorRunnable(LanguageTranslatorActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  public void run() {
    try {
      activity.loadOfflineLanguages();
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.post(new LanguageDialogTask(this));
  }
}
