/* Stand-in for Google Mobile Ads (play-services-ads is not served here): no ad network; loads succeed with a blank ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
