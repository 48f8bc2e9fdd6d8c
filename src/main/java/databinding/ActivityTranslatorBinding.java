/*
 * Holds the activity_translator views that TranslatorActivity and its listeners reach, filled once
 * by the constructor and never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of activity_translator that TranslatorActivity and its listeners use.
 */
public final class ActivityTranslatorBinding {
    public final ConstraintLayout root;
    /**
     * The mic, clear, copy, favourite, share and replace controls are LinearLayouts used as
     * tappable rows; ads is the ad container.
     */
    public final LinearLayout ads, fromMic, ltClear, ltCopy, ltFav, ltShare, tapToReplace, toMic;
    public final TextView etSourceLanguage, etTargetLanguage, fromTv, toTv;

    /**
     * Parameters come in a fixed order with many of the same type, so swapping two LinearLayout
     * arguments such as ltCopy and ltFav still compiles but wires the wrong buttons.
     */
    public ActivityTranslatorBinding(ConstraintLayout root, LinearLayout ads, TextView etSourceLanguage,
            TextView etTargetLanguage, LinearLayout fromMic, TextView fromTv, View guideline5, LinearLayout ltClear,
            LinearLayout ltCopy, LinearLayout ltFav, LinearLayout ltShare, ShimmerFrameLayout shimmerViewContainer1,
            LinearLayout tapToReplace, LinearLayout toMic, TextView toTv, View vSeparator) {
        this.root = root;
        this.ads = ads;
        this.etSourceLanguage = etSourceLanguage;
        this.etTargetLanguage = etTargetLanguage;
        this.fromMic = fromMic;
        this.fromTv = fromTv;
        this.ltClear = ltClear;
        this.ltCopy = ltCopy;
        this.ltFav = ltFav;
        this.ltShare = ltShare;
        this.tapToReplace = tapToReplace;
        this.toMic = toMic;
        this.toTv = toTv;
    }
}
