/*
 * Handles the full-screen events of an app-open ad held by an AppOpenManager. When the ad is shown
 * it sets the shared isShowingAd flag and asks the application's registered AdsActivity to hide
 * its banner and native ads. On dismissal it drops the ad, clears the flag, calls loadAd on the
 * manager and makes those ads visible again. A failure to show is ignored.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads.AppOpenManager;

public final class AppOpenCallback extends FullScreenContentCallback {
    /**
     * The manager whose appOpenAd field and myApplication reference the callbacks read and write.
     */
    public final AppOpenManager appOpenManager;
    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // The ad and the showing flag are cleared before loadAd runs.
        this.appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appOpenManager.loadAd();
        // adsHandler must be an AdsActivity. The cast here is not guarded, unlike the one in onAdShowedFullScreenContent().
        if (this.appOpenManager.myApplication.adsHandler != null) {
            ((AdsActivity) this.appOpenManager.myApplication.adsHandler).setAdsVisible(false);
        }
    }
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        boolean hideAds = true;
        AppOpenManager.isShowingAd = true;
        Log.d("i am here to cjheck", "1");
        Log.d("i am here to cjheck", " " + this.appOpenManager.myApplication.adsHandler);
        if (this.appOpenManager.myApplication.adsHandler != null) {
            try {
                // The cast is inside a try block, so an adsHandler that is not an AdsActivity only
                // produces a log line.
                AdsActivity adsActivity = (AdsActivity) this.appOpenManager.myApplication.adsHandler;
                adsActivity.setAdsVisible(hideAds);
                Log.d("i am here to cjheck", "2");
            } catch (Exception e) {
                Log.d("TAG", "onAdDismissedFullScreenContent: " + e);
            }
        }
    }
}
