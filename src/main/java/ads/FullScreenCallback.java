package ads;

import android.view.View;

import state.AppState;

public final class FullScreenCallback extends androidx.activity.result.c_2 {
    @Override // androidx.activity.result.c_2
    public final void c() {
    }

    @Override // androidx.activity.result.c_2
    public final void d() {
        // Re-allows showing, restores the hidden ad views and clears the cached ad, so the next
        // showInterstitial loads a fresh one.
        AppState.interstitialAllowed = true;
        if (AppState.bannerAdView != null) {
            AppState.bannerAdView.setVisibility(View.VISIBLE);
        }
        if (AppState.nativeAdContainer != null) {
            AppState.nativeAdContainer.setVisibility(View.VISIBLE);
        }
        AppState.interstitialAd = null;
        AdsActivity.dismissListener.onDismiss();
    }

    @Override // androidx.activity.result.c_2
    public final void f() {
        // Reports dismissal without clearing the ad or restoring the views.
        AdsActivity.dismissListener.onDismiss();
    }

    @Override // androidx.activity.result.c_2
    public final void g() {
    }

    @Override // androidx.activity.result.c_2
    public final void i() {
    }
}
