/*
 * Loads and shows Google Mobile Ads formats through shared AppState fields. The static loaders
 * store the loaded interstitial, the native ad with its container, and the banner views in those
 * fields, and the instance methods later read them to show the interstitial or hide and show the
 * banner and native containers. Constructing an instance stores its listener in the static
 * dismissListener and registers the instance as the application's adsHandler, which
 * AppOpenCallback and FullScreenCallback rely on. loadInterstitial must have delivered an ad
 * before showInterstitial can display one; otherwise showInterstitial only reports dismissal and
 * starts a load.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads.MyApplication;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import common.AppState;

public final class AdsActivity extends Activity implements AdsHandler {
    /**
     * Static, so the most recently constructed instance's listener is the one FullScreenCallback
     * and showInterstitial call; it stays null until the constructor has run once.
     */
    public static DismissListener dismissListener;

    /**
     * The context must be an Activity whose Application is a MyApplication, or the casts throw
     * ClassCastException.
     */
    public AdsActivity(Context context, DismissListener listener) {
        dismissListener = listener;
        MyApplication myApp = (MyApplication) ((android.app.Activity) context).getApplication();
        myApp.adsHandler = this;
    }

    public static void loadInterstitial(Context context) {
        // A request is made only while no interstitial is held; the callback either stores the
        // loaded ad or clears the field on failure.
        if (AppState.interstitialAd == null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(
                    context,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public final void onAdLoaded(InterstitialAd ad) {
                            AppState.interstitialAd = ad;
                            Log.i("ContentValues", "onAdLoaded");
                        }

                        @Override
                        public final void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("ContentValues", loadAdError.toString());
                            AppState.interstitialAd = null;
                        }
                    });
        }
    }

    public static void loadNativeAd(final Activity activity, final LinearLayout layout) {
        // The container is recorded before the request is made, so setAdsVisible and
        // showInterstitial toggle it even if no native ad ever loads.
        AppState.nativeAdContainer = layout;
        Objects.requireNonNull(activity, "context cannot be null");
        final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener =
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        // The previous native ad is destroyed before the new one replaces it in
                        // AppState.
                        if (AppState.nativeAd != null) {
                            AppState.nativeAd.destroy();
                        }
                        AppState.nativeAd = nativeAd;
                        StringBuilder stringBuilder = new StringBuilder("onNativeAdLoaded: ");

                        ResponseInfo responseInfo = AppState.nativeAd.getResponseInfo();

                        // This check sits outside the try block below, so a missing response info
                        // throws out of the callback.
                        Objects.requireNonNull(responseInfo);
                        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
                        Log.d("TAG", stringBuilder.append(mediationAdapterClassName).toString());
                        Activity hostActivity = activity;
                        ViewGroup nativeAdContainer = layout;
                        Log.d("TAG", "Set Native Ads");

                        if (AppState.nativeAd != null) {
                            try {
                                Display display = hostActivity.getWindowManager().getDefaultDisplay();
                                Point pointSize = new Point();
                                display.getSize(pointSize);
                                LayoutInflater inflater =
                                        (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with no parent, so the view is attached only by the
                                // addView call after it has been filled.
                                NativeAdView adView =
                                        (NativeAdView)
                                                LayoutInflater.from(hostActivity).inflate(R.layout.smallnativead, null);
                                populateNativeAdView(AppState.nativeAd, adView);
                                // Clearing first leaves only the newest ad view in the container.
                                nativeAdContainer.removeAllViews();
                                nativeAdContainer.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

        // A failed load is only logged; AppState.nativeAd and the container keep their earlier
        // contents.
        AdListener adListener =
                new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        int errorCode = loadAdError.getCode();
                        String errorMessage = loadAdError.getMessage();
                        Log.d(
                                "ContentValues", "onAdFailedToLoad: " + errorMessage + " code: " + errorCode);
                    }

                    @Override
                    public final void onAdClicked() { }
                };

        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(onNativeAdLoadedListener)
                .withAdListener(adListener)
                .build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }

    /**
     * Binds each asset view of the layout to the ad, fills the assets that are present and hides
     * those that are missing, and calls setNativeAd only after every asset view is registered. The
     * layout must hold all these ids with matching view types (TextView, Button, ImageView,
     * RatingBar), or the casts and calls below fail.
     */
    public static void populateNativeAdView(
            NativeAd nativeAd,
            NativeAdView adView) {
        MediaView mMediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mMediaView.getLayoutParams();

        adView.setMediaView(mMediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        View mBodyView = adView.findViewById(R.id.ad_body);
        mBodyView.setSelected(true);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing text assets are made INVISIBLE, so they keep their space in the layout.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Unlike the text assets, a missing icon is GONE, so its space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Each call adds another AdView to the layout and points AppState.bannerAdView at the newest
     * one. The unit id and size are set before loadAd, which the SDK needs.
     */
    public static void loadBannerAd(LinearLayout layout, Context context) {
        layout.setVisibility(View.VISIBLE);
        layout.addView(AppState.bannerAdView = new AdView(context));
        AppState.bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AppState.bannerAdView.setAdSize(AdSize.BANNER);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        AppState.bannerAdView.loadAd(adRequest);
    }

    /**
     * Uses the fixed FULL_BANNER size and keeps the view in its own field, which setAdsVisible and
     * showInterstitial do not touch.
     */
    public static void loadAdaptiveBanner(LinearLayout layout, Context context) {
        layout.setVisibility(View.VISIBLE);
        layout.addView(AppState.adaptiveBannerAdView = new AdView(context));
        AppState.adaptiveBannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AppState.adaptiveBannerAdView.setAdSize(AdSize.FULL_BANNER);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        AppState.adaptiveBannerAdView.loadAd(adRequest);
    }

    // Hides the banner and native ad container when true, shows them otherwise
    public final void setAdsVisible(boolean hideAds) {
        // The null checks let this run before any banner or native container has been set up.
        if (hideAds) {
            if (AppState.bannerAdView != null) {
                AppState.bannerAdView.setVisibility(View.GONE);
            }
            if (AppState.nativeAdContainer != null) {
                AppState.nativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (AppState.nativeAdContainer != null) {
                AppState.nativeAdContainer.setVisibility(View.VISIBLE);
            }
            if (AppState.bannerAdView != null) {
                AppState.bannerAdView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the interstitial only when one is loaded and interstitialAllowed is true. In that case
     * the flag is cleared and the banner and native container are hidden; FullScreenCallback
     * undoes both on dismissal. In every other case nothing is shown: the flag is set back to
     * true, the dismiss listener is called so the caller can go on, and loadInterstitial runs,
     * which requests an ad only if none is held.
     */
    public final void showInterstitial(Activity activity) {
        if (AppState.interstitialAd != null) {
            if (AppState.interstitialAllowed) {
                AppState.interstitialAllowed = false;
                if (AppState.bannerAdView != null) {
                    AppState.bannerAdView.setVisibility(View.GONE);
                }
                if (AppState.nativeAdContainer != null) {
                    AppState.nativeAdContainer.setVisibility(View.GONE);
                }
                AppState.interstitialAd.show(activity);
                AppState.interstitialAd.setFullScreenContentCallback(new FullScreenCallback());
            } else {
                // An ad is already held here, so this call makes no new request.
                loadInterstitial(activity);
                AppState.interstitialAllowed = true;
                dismissListener.onDismiss();
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            AppState.interstitialAllowed = true;
            dismissListener.onDismiss();
            loadInterstitial(activity);
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
