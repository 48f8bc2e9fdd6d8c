package common;

import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * State shared by every screen: the loaded ads, the language-picker mode, the image source and the
 * models being downloaded.
 */
public final class AppState {
    public static InterstitialAd interstitialAd;
    public static boolean interstitialAllowed = true;
    public static NativeAd nativeAd;
    public static LinearLayout nativeAdContainer;
    public static AdView bannerAdView;
    public static AdView adaptiveBannerAdView;
    public static boolean navigationTapped;
    /** Which language a picker row sets: 12 "from", 21 "to", 101 text to speech, 150 speech to text. */
    public static int selectionMode;
    /** "camera" or "gallery". */
    public static String imageSourceType = "";
    public static ArrayList<String> downloadingLanguages = new ArrayList<>();
    public static boolean pickingFile;

    private AppState() {
    }

    /** The online text-to-speech address for a text in a language. */
    public static String getSpeechUrl(String text, String language) {
        return "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q="
                + Uri.encode(text) + "&tl=" + Uri.encode(language);
    }
}
