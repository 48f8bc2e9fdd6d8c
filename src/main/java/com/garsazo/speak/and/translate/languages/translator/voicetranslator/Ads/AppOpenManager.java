/*
 * Shows an app-open ad when the whole app comes back to the foreground. The constructor registers
 * the manager twice. Activity callbacks keep currentActivity pointing at the last started or
 * resumed activity. Process lifecycle events drive onStart, which either shows the cached ad on
 * that activity or asks for a new one. Only the load callback writes appOpenAd and loadTime, and
 * isAdAvailable reads them to decide whether the cached ad may be used.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import common.AppState;

import java.util.Date;

import ads.AppOpenCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final MyApplication myApplication;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime;
    public Activity currentActivity;
    /**
     * Static, so it is shared by every instance. This class only reads it, as a guard in onStart.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.loadTime = 0L;
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole moves to the foreground,
        // not on every switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Returning early keeps a still-fresh cached ad instead of replacing it with a new
        // request.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenManager.this.appOpenAd = appOpenAd;
                // Stores the load moment in epoch milliseconds so that isAdAvailable can measure
                // the ad's age.
                AppOpenManager.this.loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AppOpenAd.load(this.myApplication, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), this.loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("isShowing ad", "" + isShowingAd);
        Log.d("isShowing ad", "" + isAdAvailable());
        Log.d("v ad", "" + AppState.navigationTapped);
        // All three conditions must hold. If navigationTapped is false while a fresh ad is cached,
        // control falls through to loadAd, which returns at once and keeps that ad.
        if (!isShowingAd && isAdAvailable() && AppState.navigationTapped) {
            Log.d("isShowing ad123", "" + AppState.navigationTapped);
            Log.d("AppOpenManager", "Will show ad.");
            // The callback is attached before show so that full-screen events reach this manager
            // through the reference passed in.
            this.appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            this.appOpenAd.show(this.currentActivity);
            return;
        }
        Log.d("AppOpenManager", "Can not show ad.");
        loadAd();
    }

    // A loaded ad is only used within 4 hours of loading
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 3600 × 1000. An ad loaded at time t still counts at t + 14399999 but
        // not at t + 14400000. A loadTime of 0 never matters, because a null appOpenAd fails the
        // test first.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // This clears the reference whenever any activity is destroyed, without checking that it
        // is the recorded one.
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
