/*
 * Robolectric tests that open OfflineTranslationsActivity with intent extras and act on the rows
 * of its model list. They check toasts, which buttons each row shows, model download and delete
 * through RemoteModelManager, and the intent that returns to LanguageTranslatorActivity. The
 * static SplashActivity.itemList and AppState.downloadingLanguages are reset before each test, so
 * only "en" starts out as downloaded. The open helper waits for the adapter, then lays out the
 * RecyclerView so that row() can find view holders.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import app.history.ui.OfflineAdapter;
import common.AppState;

@RunWith(RobolectricTestRunner.class)
public class OfflineTranslationsActivityTest {
    /**
     * Robolectric's application context, used to build the launch intent and handed to the shared
     * offline helper.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Every launch carries "textInside" = "hello", so tests can check that the same text comes
     * back in the intent to the translator. "IsDocuments" is passed as the string "false", not a
     * boolean.
     */
    OfflineTranslationsActivity open(String code, String name) throws InterruptedException {
        Intent intent = new Intent(ctx, OfflineTranslationsActivity.class).putExtra("code", code).putExtra("name", name)
                .putExtra("textInside", "hello").putExtra("IsDocuments", "false");
        OfflineTranslationsActivity a = Robolectric.buildActivity(OfflineTranslationsActivity.class, intent).setup().get();
        // getAdapter stays null until the list has loaded, so the main looper is pumped until the
        // adapter appears.
        idleUntil(() -> a.recyclerView.getAdapter() != null);
        // A RecyclerView binds no view holders until it is measured and laid out. The 2000 px
        // height gives room for all eight rows, so findViewHolderForAdapterPosition can return
        // them.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 480, 2000);
        return a;
    }

    /** Rows of offline_languages.json: 1 English, 2 French, 7 Spanish. */
    static OfflineAdapter.OfflineViewHolder row(OfflineTranslationsActivity a, int position) {
        // Gives null for a position that was not laid out, so the later field access fails rather
        // than passing silently.
        return (OfflineAdapter.OfflineViewHolder) a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Before
    public void reset() {
        // These lists are static and outlive a single test, so each test starts with English as
        // the only downloaded model and nothing downloading.
        SplashActivity.itemList.clear();
        SplashActivity.itemList.add("en");
        AppState.downloadingLanguages.clear();
    }

    @Test
    public void listsTheModelsAndFindsTheAskedOne() throws Exception {
        // Spanish, row 7, is marked as in progress, so its row must show the wait text and
        // progress bar instead of a button.
        AppState.downloadingLanguages.add("es");
        OfflineTranslationsActivity a = open("fr", "French");
        // French is not in itemList, so opening with it raises a toast naming the model to
        // download.
        assertEquals("Download French Model", ShadowToast.getTextOfLatestToast());
        assertEquals(8, a.recyclerView.getAdapter().getItemCount());
        // English (row 1) is in itemList and offers delete; French (row 2) is not and offers
        // download.
        assertEquals(View.VISIBLE, row(a, 1).deleteButton.getVisibility());
        assertEquals(View.VISIBLE, row(a, 2).downloadButton.getVisibility());
        assertEquals(View.VISIBLE, row(a, 7).waitText.getVisibility());
        assertEquals(View.VISIBLE, row(a, 7).progressBar.getVisibility());

        // A code absent from the list gives the "not supported offline" toast instead.
        open("la", "Latin");
        assertEquals("Latin is not supported offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsAModelAndReturnsToTheTranslator() throws Exception {
        OfflineTranslationsActivity a = open("fr", "French");
        // Tapping the row starts the download; the test then waits until "fr" is added to
        // itemList.
        row(a, 2).languageLayout.performClick();
        idleUntil(() -> SplashActivity.itemList.contains("fr"));
        assertTrue(RemoteModelManager.isDownloaded("fr"));
        // Once the download completes, the activity starts the translator with the original text
        // and finishes itself.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(LanguageTranslatorActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("hello", back.getStringExtra("textInside"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void initThreadEndsOnceTheListIsLoaded() throws Exception {
        // Threads are snapshotted before opening. Any new thread named "pool-…" (the default
        // Executors naming) must stop within 5 s of the join.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        open("fr", "French");
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("pool-")) {
                t.join(5000);
                assertFalse(t.isAlive());
            }
        }
    }

    @Test
    public void offlineDownloadAsksForWifi() throws Exception {
        // With the shared helper taking the connection offline, a download tap shows a dialog
        // whose positive button leads to the Wi-Fi settings screen.
        LanguageTranslatorActivityTest.offline(ctx);
        OfflineTranslationsActivity a = open("fr", "French");
        row(a, 2).languageLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void deletesAModelAfterTheDelay() throws Exception {
        // French is downloaded and added to itemList first, so its row offers delete.
        RemoteModelManager.getInstance().download(new TranslateRemoteModel.Builder("fr").build(), new DownloadConditions.Builder().build());
        idleUntil(() -> RemoteModelManager.isDownloaded("fr"));
        SplashActivity.itemList.add("fr");
        OfflineTranslationsActivity a = open("fr", "French");
        row(a, 2).deleteButton.performClick();
        // Deletion only runs after a delay, so the main-looper clock is moved forward 3 s before
        // waiting for "fr" to leave itemList.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> !SplashActivity.itemList.contains("fr"));
        assertFalse(RemoteModelManager.isDownloaded("fr"));
        assertEquals("Model deleted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesToDeleteEnglish() throws Exception {
        // English is the default and is refused with a toast; its model stays downloaded.
        OfflineTranslationsActivity a = open("en", "English(UK)");
        row(a, 1).deleteButton.performClick();
        assertEquals("Default(en) can't be deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(RemoteModelManager.isDownloaded("en"));
    }

    @Test
    public void backReturnsToTheTranslatorWithTheText() throws Exception {
        // Even with code "empty" and no name, back still starts the translator with the text.
        OfflineTranslationsActivity a = open("empty", null);
        a.onBackPressed();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(LanguageTranslatorActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("hello", back.getStringExtra("textInside"));
    }
}
