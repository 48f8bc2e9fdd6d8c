package com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads;

import android.app.Application;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.common.GoogleApiAvailability;

import m4.p2_2;
import m4.q2_2;
import m4.r_2;
import m4.s2_2;
import m4.t2_2;

import app.audio.lk;
import app.audio.lu;
import app.audio.n30;
import app.audio.w30;
import app.audio.wl;

import ads.AdapterStatusLogger;
import ads.AdsConfig;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdsConfig adsConfig;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // 0 is ConnectionResult.SUCCESS; without Play services the ad setup is skipped.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            AdapterStatusLogger adapterStatusLogger = AdapterStatusLogger.INSTANCE;
            // Mobile Ads initialization: queue the listener, and start initializing only on the first call
            t2_2 adsInitManager = t2_2.c();
            boolean startInit = false;
            // Under this lock a caller either queues the listener, is called back at once, or sets
            // the flag and starts the work. Only the last case continues below.
            synchronized (adsInitManager.a) {
                if (adsInitManager.c) {
                    adsInitManager.b.add(adapterStatusLogger);
                } else if (adsInitManager.d) {
                    adapterStatusLogger.onInitializationComplete(adsInitManager.b());
                } else {
                    adsInitManager.c = true;
                    adsInitManager.b.add(adapterStatusLogger);
                    startInit = true;
                }
            }
            if (startInit) {
                // This is a separate lock, so callers arriving meanwhile can still queue their
                // listener under the first lock.
                synchronized (adsInitManager.e) {
                    try {
                        adsInitManager.a(this);
                        adsInitManager.f.Z0(new s2_2(adsInitManager));
                        adsInitManager.f.R3(new lu());
                        Objects.requireNonNull(adsInitManager.g);
                        Objects.requireNonNull(adsInitManager.g);
                    } catch (RemoteException e) {
                        // The exception is logged, and setup continues with the thread choice
                        // below.
                        w30.h("MobileAdsSettingManager initialization failed", e);
                    }
                    lk.a(this);
                    // The first branch whose conditions hold picks an executor. If none hold, the
                    // work runs inside onCreate.
                    if (((Boolean) wl.a.e()).booleanValue() && ((Boolean) r_2.d.c.a(lk.Q8)).booleanValue()) {
                        w30.b("Initializing on bg thread");
                        n30.a.execute(new p2_2(adsInitManager, this));
                    } else if (((Boolean) wl.b.e()).booleanValue() && ((Boolean) r_2.d.c.a(lk.Q8)).booleanValue()) {
                        n30.b.execute(new q2_2(adsInitManager, this));
                    } else {
                        w30.b("Initializing on calling thread");
                        adsInitManager.e(this);
                    }
                }
            }
        }
        // Created whether or not Play services is present.
        new AppOpenManager(this);
    }

}
