package ads;

import android.util.Log;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads.AppOpenManager;

public final class AppOpenCallback extends androidx.activity.result.c_2 {
    public final AppOpenManager appOpenManager;
    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
    @Override // androidx.activity.result.c_2
    public final void d() {
        // The ad and the showing flag are cleared before fetchAd runs.
        this.appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appOpenManager.fetchAd();
        // adsHandler must be an AdsActivity. The cast here is not guarded, unlike the one in i().
        if (this.appOpenManager.myApplication.adsHandler != null) {
            ((AdsActivity) this.appOpenManager.myApplication.adsHandler).setAdsVisible(false);
        }
    }
    @Override // androidx.activity.result.c_2
    public final void f() {
    }
    @Override // androidx.activity.result.c_2
    public final void i() {
        boolean hideAds = true;
        // Set before the other ads are hidden.
        AppOpenManager.isShowingAd = true;
        Log.d("i am here to cjheck", "1");
        Log.d("i am here to cjheck", " " + this.appOpenManager.myApplication.adsHandler);
        if (this.appOpenManager.myApplication.adsHandler != null) {
            try {
                // A failed cast is caught and logged here, so the flag above stays set.
                AdsActivity mainActivity = (AdsActivity) this.appOpenManager.myApplication.adsHandler;
                mainActivity.setAdsVisible(hideAds);
                Log.d("i am here to cjheck", "2");
            } catch (Exception e) {
                Log.d("TAG", "onAdDismissedFullScreenContent: " + e);
            }
        }
    }
}
