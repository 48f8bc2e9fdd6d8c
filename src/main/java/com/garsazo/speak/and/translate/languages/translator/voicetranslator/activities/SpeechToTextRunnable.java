/*
 * Passes the given activity to the static SpeechToTextActivity.loadLanguages, printing and
 * swallowing any exception, then always posts a SpeechLanguageDialogTask wrapping this runnable to
 * the handler, even when loading fails.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.SpeechLanguageDialogTask;

public final class SpeechToTextRunnable implements Runnable {
  public final SpeechToTextActivity activity;
  public final Handler handler;

  public SpeechToTextRunnable(SpeechToTextActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  public void run() {
    try {
          SpeechToTextActivity.loadLanguages(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.post(new SpeechLanguageDialogTask(this));
  }
}
