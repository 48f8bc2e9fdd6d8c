/*
 * Drives MainActivity through its bottom bar, navigation drawer, home cards and exit dialog under
 * Robolectric. start builds the activity through resume and runs posted work, tab clicks a
 * bottom-bar child by index and idles, and settle steps the drawer's slide. Each test then reads
 * the NavController destination, the next started intent or the latest dialog to see what a click
 * did.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import ads.AdsActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.PrivacyPolicyActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SelectCameraGalleryActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslateDocument11andAbove;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;
import common.AppState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup moves the activity through create, start and resume; idling afterwards runs work those
     * callbacks posted.
     */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Children 0, 1 and 2 of the bottom bar lead to the main, history and favourites destinations.
     */
    private static void tab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end (it advances on computeScroll, as a frame would). */
    private static void settle(MainActivity activity) {
        // 40 steps of 50 ms give the slide 2 s of looper time, with computeScroll called after
        // each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.activityBinding.drawerLayout.computeScroll();
        }
    }

    @Test
    public void bottomBarSwitchesDestinationsAndBackGoesHome() {
        MainActivity activity = start();
        assertEquals(R.id.main_fragment, activity.navController.getCurrentDestination().getId());
        tab(activity, 1);
        assertEquals(R.id.history_fragment, activity.navController.getCurrentDestination().getId());
        tab(activity, 2);
        assertEquals(R.id.fav_fragment, activity.navController.getCurrentDestination().getId());
        // Back from favourites returns to the main destination, not to the history tab visited
        // before.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_fragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void drawerOpensClosesAndItsCardsAct() {
        MainActivity activity = start();
        activity.findViewById(R.id.imageView_nav).performClick();
        settle(activity);
        assertTrue(activity.activityBinding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The menu icon in the drawer's first header view closes the drawer again.
        activity.activityBinding.navigation.getHeaderView(0).findViewById(R.id.header_menu_iv).performClick();
        settle(activity);
        assertFalse(activity.activityBinding.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.privacy_tv_card).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share_card).performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does; its text
        // ends with "id=" and the package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        activity.findViewById(R.id.rate_tv_card).performClick();
        // The rate card opens a URI ending with the package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith(activity.getPackageName()));

        tab(activity, 1);
        // From the history tab, the drawer's home card navigates back to the main destination.
        activity.findViewById(R.id.homeCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_fragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void homeCardsOpenTheirScreensAfterTheInterstitial() {
        MainActivity activity = start();
        // A loaded interstitial is shown first; its dismissal opens the screen.
        AdsActivity.loadInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading fills AppState.interstitialAd, so every card below goes through the interstitial
        // before its screen opens.
        assertNotNull(AppState.interstitialAd);
        // Each row pairs a home card with the activity its click must start.
        Object[][] cards = {
                {R.id.voice_translator_card, TranslatorActivity.class},
                {R.id.text_translator_card, LanguageTranslatorActivity.class},
                {R.id.text_to_speech_card, TextToSpeechActivity.class},
                {R.id.speech_to_text_card, SpeechToTextActivity.class},
                {R.id.image_to_text_card, SelectCameraGalleryActivity.class},
                {R.id.documents_card, TranslateDocument11andAbove.class},
        };
        // Each click's started intent is taken off the queue, so the next card's check sees only
        // its own start.
        for (Object[] card : cards) {
            activity.findViewById((Integer) card[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) card[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOnHomeShowsExitDialog() {
        MainActivity activity = start();
        // On the main destination back shows an exit dialog instead of leaving.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateButton).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith(activity.getPackageName()));
        // No closes the dialog and keeps the activity running; Yes on a second dialog finishes it.
        dialog.findViewById(R.id.noButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
