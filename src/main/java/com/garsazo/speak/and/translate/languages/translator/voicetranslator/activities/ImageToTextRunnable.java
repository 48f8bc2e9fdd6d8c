/*
 * Calls loadLanguages on the given ImageToTextActivity, printing and swallowing any exception,
 * then always posts a DialogSetupRunnable wrapping this runnable to the handler, so the follow-up
 * runs even after a failed load.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.DialogSetupRunnable;

public final class ImageToTextRunnable implements Runnable {
  public final ImageToTextActivity activity;
  public final Handler handler;

  public ImageToTextRunnable(ImageToTextActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  public void run() {
    try {
      activity.loadLanguages();
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.post(new DialogSetupRunnable(this));
  }
}
