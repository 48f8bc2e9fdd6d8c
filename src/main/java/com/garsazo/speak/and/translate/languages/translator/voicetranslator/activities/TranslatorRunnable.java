package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.os.Handler;

import app.listeners.DialogRunnable;

/**
 * Calls the static TranslatorActivity.loadLanguages and then posts DialogRunnable with 1 to handler. The
 * post happens even when loading throws.
 */
public final class TranslatorRunnable implements Runnable {
    public final TranslatorActivity activity;
    public final Handler handler;

  public TranslatorRunnable(TranslatorActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  public void run() {
    try {
      TranslatorActivity.loadLanguages(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.post(new DialogRunnable(this, 1));
  }
}
