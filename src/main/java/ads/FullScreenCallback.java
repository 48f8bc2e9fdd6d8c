/*
 * Is attached to each interstitial that AdsActivity.showInterstitial displays. On dismissal it
 * allows interstitials again, restores the banner and native container, drops the used ad and
 * notifies AdsActivity's static dismissListener. When the ad fails to show, it only notifies that
 * listener.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.view.View;

import common.AppState;

public final class FullScreenCallback extends FullScreenContentCallback {
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AppState.interstitialAllowed = true;
        if (AppState.bannerAdView != null) {
            AppState.bannerAdView.setVisibility(View.VISIBLE);
        }
        if (AppState.nativeAdContainer != null) {
            AppState.nativeAdContainer.setVisibility(View.VISIBLE);
        }
        // Clearing the field is what lets the next loadInterstitial call request a new ad, since
        // it loads only when the field is null.
        AppState.interstitialAd = null;
        AdsActivity.dismissListener.onDismiss();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsActivity.dismissListener.onDismiss();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
