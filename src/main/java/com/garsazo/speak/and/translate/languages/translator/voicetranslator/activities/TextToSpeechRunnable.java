/*
 * Passes the given activity to the static TextToSpeechActivity.loadLanguages, printing and
 * swallowing any exception, then always posts DialogRunnable with this runnable and 0 to the
 * handler, even when loading fails.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.DialogRunnable;

public final class TextToSpeechRunnable implements Runnable {
  public final TextToSpeechActivity activity;

  public final Handler handler;
  public TextToSpeechRunnable(TextToSpeechActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  public void run() {
    try {
      TextToSpeechActivity.loadLanguages(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.post(new DialogRunnable(this, 0));
  }
}
