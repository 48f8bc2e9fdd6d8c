/*
 * End-to-end Robolectric tests of TranslatorActivity against a local TranslateServer, started on
 * port 18734 before each test and before the activity is built. speak() feeds a recogniser result
 * to a mic, and translate() waits, by polling the main looper, for the target field to fill. Tests
 * check rows in the static history database, speaking through TextToSpeech or the speech-URL
 * fallback, release on a repeat call and on teardown, and the side pickers writing to the
 * "SPEAKANDTRANSLATEAMA" preferences. They also cover favourites, copy, share, clear, swap and the
 * banner ad. The swap test shows the defaults are English(UK) (en/GB/fl_gb) to French
 * (fr/FR/fl_fr).
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.model.Language;
import common.AppState;
import favourites.FavouritesStore;
import models.HistoryItem;
import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {
    /**
     * Kept so tests can drive later lifecycle steps such as pause, stop and destroy.
     */
    ActivityController<TranslatorActivity> controller;
    TranslatorActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server must be listening before the activity makes any translation request.
        TranslateServer.start(18734);
        controller = Robolectric.buildActivity(TranslatorActivity.class).setup();
        activity = controller.get();
    }

    SharedPreferences prefs() {
        // The same preferences file and mode the activity reads, so tests can write codes into it
        // and check them.
        return activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 60 s of wall-clock time, with a 25 ms sleep after each idle, long enough
        // for a round trip to the local server. The final assert fails the test on timeout.
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a mic, checks the recogniser's language and answers with the spoken text. */
    void speak(int mic, String language, String spoken) {
        activity.findViewById(mic).performClick();
        // Runs work posted by the click, so the recogniser request has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals(language, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // One candidate only; an empty string takes the empty-recognition path.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(spoken)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    String translate(int mic, String language, String spoken) throws InterruptedException {
        speak(mic, language, spoken);
        // The target field stays empty until the server's reply is shown, so a non-empty length
        // marks the end of translation.
        waitFor(() -> activity.binding.etTargetLanguage.length() > 0);
        return activity.binding.etTargetLanguage.getText().toString();
    }

    @Test
    public void speakTranslateSaveAndHear() throws Exception {
        // fr-FR is registered so that speaking the French result uses the device voice.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "FR"));
        // English speech into the default French target; lowercasing makes the check ignore the
        // reply's case.
        assertEquals("bonjour", translate(R.id.from_mic, "en", "good morning").toLowerCase());
        assertEquals("good morning", activity.binding.etSourceLanguage.getText().toString());

        Cursor row = TranslatorActivity.historyDatabase.getReadableDatabase().rawQuery(
                "SELECT from_language_code, sentence, to_language_code, to_country_code, translation FROM translation_history", null);
        // One translation gives exactly one history row. It stores the from code, the sentence,
        // and the target's language and country codes; the translation column is read but not
        // compared.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("en|good morning|fr|FR", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3));
        row.close();

        // After init the engine is set to fr-FR and speaks the translated text.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("fr", "FR"), shadowOf(activity.tts).getCurrentLanguage());
        assertEquals(activity.binding.etTargetLanguage.getText().toString(), shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void toMicRecognisesTheToSideAndTranslatesIntoTheFromSide() throws Exception {
        // The to-side mic recognises in "fr" and translates into the from side, so history records
        // fr as from and en as to.
        assertEquals("the house", translate(R.id.to_mic, "fr", "la maison").toLowerCase());
        Cursor row = TranslatorActivity.historyDatabase.getReadableDatabase().rawQuery(
                "SELECT from_language_code, to_language_code FROM translation_history", null);
        row.moveToFirst();
        assertEquals("fr>en", row.getString(0) + ">" + row.getString(1));
        row.close();
    }

    @Test
    public void missingVoiceStreamsTheEncodedSpeechUrl() throws Exception {
        // Text with "&" goes through getSpeechUrl, and the player's source must equal that exact
        // string.
        String url = AppState.getSpeechUrl("salt & pepper", "de");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // No de-DE voice is registered, so once the engine initialises the URL plays instead.
        activity.stopAndSpeak(new Locale("de", "DE"), "de", "salt & pepper");
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(url), shadowOf(activity.mediaPlayer).getDataSource());
        // The media has no preparation delay, so it is playing after one idle.
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void speakingAgainAndLeavingReleaseThePlayersAndTheEngine() {
        String url = AppState.getSpeechUrl("hallo", "de");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.stopAndSpeak(new Locale("de", "DE"), "de", "hallo");
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer playing = activity.mediaPlayer;
        // A second call releases the previous player before starting again.
        activity.stopAndSpeak(new Locale("de", "DE"), "de", "hallo");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        MediaPlayer last = activity.mediaPlayer;
        TextToSpeech tts = activity.tts;
        // Full teardown must release the last player and shut down the engine.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        assertTrue(shadowOf(tts).isShutdown());
        // The static database helper's stored context must not be this activity, so the destroyed
        // activity is not held by static state.
        assertNotSame(activity, ReflectionHelpers.getField(TranslatorActivity.historyDatabase, "mContext"));
    }

    @Test
    public void emptyRecognitionAsksForSpeech() {
        // An empty result raises a toast and leaves the source field empty.
        speak(R.id.from_mic, "en", "");
        assertEquals("Please Enter Word/Sentence...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.binding.etSourceLanguage.length());
    }

    @Test
    public void serverFailureShowsToast() throws Exception {
        // With the target set to "de", the request fails. Only the toast's prefix is checked, and
        // the target field stays empty.
        prefs().edit().putString("to_lang_code", "de").apply();
        speak(R.id.from_mic, "en", "good morning");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Currently Server is not Responding ; "));
        assertEquals(0, activity.binding.etTargetLanguage.length());
    }

    /** Opens a side's picker, optionally searches, and taps the row of the given language. */
    void pick(int side, String search, String name) throws InterruptedException {
        // Cleared so the wait sees the newly opened dialog, not one left from an earlier pick.
        activity.dialog = null;
        activity.findViewById(side).performClick();
        waitFor(() -> activity.dialog != null && activity.dialog.isShowing());
        ArrayList<String> names = new ArrayList<>();
        for (Language language : activity.adapter.items) {
            names.add(language.name);
        }
        // A set of the names has the same size as the list, so no language appears twice.
        assertEquals(names.size(), new HashSet<>(names).size());
        if (search != null) {
            ((EditText) activity.dialog.findViewById(R.id.search_lang)).setText(search);
            // Each row left after filtering must begin with the search text. Names are lowercased,
            // so the search is passed in lowercase, as in "sp".
            for (Language language : activity.adapter.items) {
                assertTrue(language.name.toLowerCase().startsWith(search));
            }
        }
        RecyclerView list = activity.dialog.findViewById(R.id.language_list);
        // An exact 480×4000 size makes room for every row, so a view holder exists at every
        // position, including ones far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Taps each row whose name matches; the dialog must then be closed.
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            if (activity.adapter.items.get(i).name.equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void pickersStoreTheChosenSide() throws Exception {
        pick(R.id.from_tv, null, "Spanish");
        // The from picker is checked only through its code. The to picker writes code, country and
        // flag, e.g. "de|DE|fl_de", and leaves the from code "es" unchanged.
        assertEquals("es", prefs().getString("from_lang_code", ""));
        assertEquals("Spanish", activity.binding.fromTv.getText().toString());
        pick(R.id.to_tv, null, "German");
        assertEquals("de|DE|fl_de", prefs().getString("to_lang_code", "") + "|" + prefs().getString("to_country_code", "") + "|" + prefs().getString("to_flag", ""));
        assertEquals("German", activity.binding.toTv.getText().toString());
        assertEquals("es", prefs().getString("from_lang_code", ""));
    }

    @Test
    public void pickerSearchMatchesNamePrefix() throws Exception {
        // The search "sp" narrows the list and "Spanish" is picked for the to side.
        pick(R.id.to_tv, "sp", "Spanish");
        assertEquals("es", prefs().getString("to_lang_code", ""));
    }

    @Test
    public void favouriteStoresTheTranslation() throws Exception {
        String translation = translate(R.id.from_mic, "en", "good morning");
        // After two taps, exactly one favourite is stored.
        activity.findViewById(R.id.ltFav).performClick();
        activity.findViewById(R.id.ltFav).performClick();
        ArrayList<HistoryItem> favourites = FavouritesStore.loadFavourites(activity);
        assertEquals(1, favourites.size());
        HistoryItem item = favourites.get(0);
        // The stored item keeps both language names, the target code, the source text and the
        // translation.
        assertEquals("English(UK)|good morning|French|fr|" + translation,
                item.fromLanguage + "|" + item.sourceText + "|" + item.toLanguage + "|" + item.toLanguageCode + "|" + item.translation);
    }

    @Test
    public void copyShareClear() {
        activity.binding.etSourceLanguage.setText("good morning");
        activity.binding.etTargetLanguage.setText("bonjour");
        // Copy puts the target text, not the source, on the clipboard.
        activity.findViewById(R.id.ltCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.ltShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("bonjour", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Clear empties both fields, so their summed length is 0.
        activity.findViewById(R.id.ltClear).performClick();
        assertEquals(0, activity.binding.etSourceLanguage.length() + activity.binding.etTargetLanguage.length());
    }

    @Test
    public void swapExchangesTheSides() {
        // Swap exchanges the displayed names and all three saved fields of each side, and also
        // updates from_lang_name.
        activity.findViewById(R.id.tap_to_replace).performClick();
        assertEquals("French|English(UK)", activity.binding.fromTv.getText() + "|" + activity.binding.toTv.getText());
        assertEquals("fr|FR|fl_fr>en|GB|fl_gb", prefs().getString("from_lang_code", "") + "|" + prefs().getString("from_country_code", "")
                + "|" + prefs().getString("from_flag", "") + ">" + prefs().getString("to_lang_code", "") + "|"
                + prefs().getString("to_country_code", "") + "|" + prefs().getString("to_flag", ""));
        assertEquals("French", prefs().getString("from_lang_name", ""));
    }

    @Test
    public void bannerAdIsPlaced() {
        // The AdView must be the last child added to the ads container.
        assertTrue(activity.binding.ads.getChildAt(activity.binding.ads.getChildCount() - 1) instanceof AdView);
    }
}
