package ads;

/**
 * The ads helper registered on the application, so app-open ads can hide and restore the other ads.
 */
public interface AdsHandler {
    void setAdsVisible(boolean hideAds);
}
