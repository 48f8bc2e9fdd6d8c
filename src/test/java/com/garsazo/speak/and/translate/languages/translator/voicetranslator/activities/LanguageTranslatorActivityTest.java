/*
 * Robolectric tests for the text translator screen. translate() builds the screen, types the text
 * and taps the process button. Online tests start a local TranslateServer on the port taken from
 * R.string.translate_service_url. Offline tests clear the active network and depend on ML Kit
 * models plus SplashActivity.itemList, which @Before empties so entries don't carry over between
 * tests. Language choices go through the SPEAKANDTRANSLATEAMA preferences. idleUntil keeps the
 * main looper running while background work completes.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import common.AppState;
import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class LanguageTranslatorActivityTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The loop sleeps, then idles, up to 1200 times at 50 ms each. It asserts nothing itself, so
     * the caller's next assertion reports a timeout.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * With no active network info, the screen takes the offline path.
     */
    static void offline(Context ctx) {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * apply() updates the in-memory preferences at once, so an activity built right after reads
     * the new value.
     */
    void put(String key, String value) {
        ctx.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString(key, value).apply();
    }

    /**
     * A single idle makes toasts and dialogs from the tap visible before returning; translations
     * done on other threads still need idleUntil.
     */
    LanguageTranslatorActivity translate(String text) throws InterruptedException {
        LanguageTranslatorActivity a = Robolectric.buildActivity(LanguageTranslatorActivity.class).setup().get();
        a.sourceText.setText(text);
        a.findViewById(R.id.button_process_translation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void clearModels() {
        // itemList is static and would otherwise keep entries from earlier tests.
        SplashActivity.itemList.clear();
    }

    @Test
    public void translatesOnlineShowsAndSpeaks() throws Exception {
        // The port is parsed from the app's own service URL, so the server listens where the
        // screen sends requests.
        TranslateServer.start(Uri.parse(ctx.getString(R.string.translate_service_url)).getPort());
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        // Whitespace-only input is rejected with a toast instead of being translated.
        translate("   ");
        assertEquals("No text found..", ShadowToast.getTextOfLatestToast());

        LanguageTranslatorActivity a = translate("The house is blue");
        // No languages are saved, so the defaults apply: English to French, as the swap test also
        // shows.
        idleUntil(() -> a.translatedText.length() > 0);
        assertEquals(View.VISIBLE, a.resultBar.getVisibility());
        assertEquals("La maison est bleue", a.translatedText.getText().toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine is initialised by hand; after SUCCESS, the spoken text must equal the
        // translation.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("La maison est bleue", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void speakingAgainAndLeavingReleaseThePlayersAndTheEngine() {
        // With German saved, the speech URL built for "Hallo" and "de" matches the media info
        // registered below. MediaInfo(1000, 0) is a 1000 ms clip with no preparation delay, so the
        // player can start at once.
        put("to_lang_code", "de");
        put("to_country_code", "DE");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.getSpeechUrl("Hallo", "de")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<LanguageTranslatorActivity> controller = Robolectric.buildActivity(LanguageTranslatorActivity.class).setup();
        LanguageTranslatorActivity a = controller.get();
        a.translatedText.setText("Hallo");
        a.findViewById(R.id.ic_speak).performClick();
        shadowOf(a.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer playing = a.mediaPlayer;
        assertTrue(playing.isPlaying());
        // Tapping speak while a clip is playing must release that player.
        a.findViewById(R.id.ic_speak).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        MediaPlayer last = a.mediaPlayer;
        TextToSpeech tts = a.textToSpeech;
        // Pausing, stopping and destroying must release the last player and shut down the engine.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void translatesOfflineWithDownloadedModels() throws Exception {
        offline(ctx);
        RemoteModelManager.getInstance().download(new TranslateRemoteModel.Builder("fr").build(), new DownloadConditions.Builder().build());
        idleUntil(() -> RemoteModelManager.isDownloaded("fr"));
        // Both the source code "en" and the target "fr" are listed alongside the downloaded French
        // model.
        SplashActivity.itemList.add("en");
        SplashActivity.itemList.add("fr");
        LanguageTranslatorActivity a = translate("The house is blue");
        idleUntil(() -> a.translatedText.length() > 0);
        assertEquals(View.VISIBLE, a.resultBar.getVisibility());
        assertEquals("La maison est bleue", a.translatedText.getText().toString());
    }

    @Test
    public void offlineWithoutModelOffersTheDownload() throws Exception {
        offline(ctx);
        // Only "en" is listed, so the French target has no model and the alert names it.
        SplashActivity.itemList.add("en");
        LanguageTranslatorActivity a = translate("The house is blue");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("French Language not available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(OfflineTranslationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("fr", started.getStringExtra("code"));
        assertEquals("French", started.getStringExtra("name"));
        assertEquals("The house is blue", started.getStringExtra("textInside"));
        assertEquals("false", started.getStringExtra("IsDocuments"));
        // After starting the download screen, this screen finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineRefusesAnUnsupportedLanguage() throws Exception {
        offline(ctx);
        // A Latin source is refused offline, and the toast uses the saved from_lang_name.
        put("from_lang_code", "la");
        put("from_lang_name", "Latin");
        translate("Domus");
        assertEquals("Latin is not supported offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksTheTargetLanguage() throws Exception {
        LanguageTranslatorActivity a = Robolectric.buildActivity(LanguageTranslatorActivity.class).setup().get();
        a.findViewById(R.id.button_target_language).performClick();
        // The poll waits until the dialog is showing and its list has an adapter before filtering.
        idleUntil(() -> a.dialog != null && a.dialog.isShowing() && a.languageList.getAdapter() != null);
        ((EditText) a.dialog.findViewById(R.id.search_lang)).setText("spa");
        assertEquals(1, a.adapter.getItemCount());
        RecyclerView list = a.languageList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ((LanguageTranslatorActivity.LanguageAdapter.LanguageViewHolder) list.findViewHolderForAdapterPosition(0)).cardView.performClick();
        assertEquals("es", ctx.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", ""));
        assertEquals("Spanish", a.targetLangText.getText().toString());
        assertTrue(!a.dialog.isShowing());
    }

    @Test
    public void swapsCopiesSharesAndPrefills() {
        // The textInside extra prefills the source field.
        Intent intent = new Intent(ctx, LanguageTranslatorActivity.class).putExtra("textInside", "hello");
        LanguageTranslatorActivity a = Robolectric.buildActivity(LanguageTranslatorActivity.class, intent).setup().get();
        assertEquals("hello", a.sourceText.getText().toString());
        // Swapping exchanges both language names and saves "fr" as the new from_lang_code.
        a.findViewById(R.id.button_swap_language).performClick();
        assertEquals("French", a.sourceLangText.getText().toString());
        assertEquals("English(UK)", a.targetLangText.getText().toString());
        assertEquals("fr", ctx.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", ""));

        a.translatedText.setText("Bonjour");
        a.findViewById(R.id.ic_copy_tr).performClick();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Bonjour", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
