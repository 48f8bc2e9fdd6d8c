/* Stand-in for Google Mobile Ads (play-services-ads is not served here): no ad network; loads succeed with a blank ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
