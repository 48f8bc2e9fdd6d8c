/*
 * At app start, sets up the Mobile Ads SDK, but only when Play services report success. It then
 * creates the app-open manager.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ads.AdapterStatusLogger;
import ads.AdsHandler;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdsHandler adsHandler;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Without Play services the ad setup is skipped.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            MobileAds.initialize(this, AdapterStatusLogger.INSTANCE);
        }
        // The manager is not stored in a field. It stays reachable through the activity-callback
        // and lifecycle registrations made in its constructor.
        new AppOpenManager(this);
    }

}
