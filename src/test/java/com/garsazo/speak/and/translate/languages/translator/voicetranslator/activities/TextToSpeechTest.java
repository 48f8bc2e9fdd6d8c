/*
 * Robolectric tests for TextToSpeechActivity, also providing static helpers that SpeechToTextTest
 * calls. waitFor pumps the main looper until a condition holds, failingStream registers media that
 * errors shortly after starting, and initEngine fires the init callback of the newest engine,
 * which speaking waits for. The tests cover speaking in en-GB or a picked language, the speech-URL
 * fallback, releasing players and the engine on a repeat tap and on destroy, refusing empty input,
 * and the copy, share, clear and back icons.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import common.AppState;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    /** Runs posted work until the condition holds (background loaders post back to the main looper). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds of idle plus a 10 ms sleep, about 30 s. The final assert turns a
        // timeout into a test failure instead of a silent return.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Ready to play the speech URL, then fails 10 ms in, as a broken stream does. */
    static void failingStream(String url) {
        // The media lasts 1000 ms with no preparation delay, and an unknown error is scheduled 10
        // ms into playback.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
        info.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Keyed by the exact data source, so only a player given this URL gets the failing media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
    }

    static void initEngine() {
        // Calls the activity's onInit listener by hand with SUCCESS; speaking and the voice check
        // happen only after this.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static TextToSpeechActivity speak(String text) {
        // Builds a fresh activity, types the text and taps the speaker, leaving the engine
        // uninitialised.
        TextToSpeechActivity a = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText(text);
        a.findViewById(R.id.iv_speaker).performClick();
        return a;
    }

    @Test
    public void speaksTypedTextWithTheDeviceVoice() {
        // With en-GB available, the default language speaks through the device voice and the
        // engine is set to en-GB.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        speak("good morning");
        initEngine();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("good morning", tts.getLastSpokenText());
        assertEquals(new Locale("en", "GB"), tts.getCurrentLanguage());
    }

    @Test
    public void missingVoicePlaysTheSpeechUrlInTheLanguageCode() {
        // The fallback URL comes from AppState.getSpeechUrl with code "en", and the player's data
        // source must match it exactly.
        failingStream(AppState.getSpeechUrl("good morning", "en"));
        TextToSpeechActivity a = speak("good morning");
        initEngine();
        assertEquals(DataSource.toDataSource(AppState.getSpeechUrl("good morning", "en")), shadowOf(a.mediaPlayer).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Audio Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakerTapsAndLeavingReleaseThePlayersAndTheEngine() {
        String url = AppState.getSpeechUrl("good morning", "en");
        // A 60 s track is still playing when the speaker is tapped a second time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<TextToSpeechActivity> controller = Robolectric.buildActivity(TextToSpeechActivity.class).setup();
        TextToSpeechActivity a = controller.get();
        a.inputText.setText("good morning");
        a.speakerIcon.performClick();
        initEngine(); // no English voice: the speech URL plays
        // Lets the player prepare and start before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer playing = a.mediaPlayer;
        assertTrue(playing.isPlaying());
        // A second tap releases the playing player, moving it to END.
        a.speakerIcon.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // The references are kept before destroy so the released objects can still be inspected
        // afterwards.
        TextToSpeech engine = a.textToSpeech;
        controller.destroy();
        // Destroy releases the player currently in the field and shuts the engine down.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mediaPlayer).getState());
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void emptyTextIsRefused() {
        speak("");
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // This screen's empty-input toast differs from the speech-to-text one.
        assertEquals("Please type something...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedLanguageIsKeptForSpeaking() throws Exception {
        TextToSpeechActivity a = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        a.findViewById(R.id.card_language).performClick();
        waitFor(() -> a.dialog != null && a.dialog.isShowing());
        // The full list size is recorded before searching; reopening the picker later must show
        // the same count, so filtering does not shrink the stored list.
        int count = a.languages.size();
        ((EditText) a.dialog.findViewById(R.id.search_lang)).setText("Fren");
        RecyclerView list = a.languageList;
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row closes the dialog and shows the picked name.
        assertTrue(!a.dialog.isShowing());
        assertEquals("French", ((TextView) a.findViewById(R.id.tv_langauge)).getText().toString());

        // With fr-FR available, the picked language is used for speaking with the device voice.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "FR"));
        ((EditText) a.findViewById(R.id.et_input)).setText("bonjour mes amis");
        a.findViewById(R.id.iv_speaker).performClick();
        initEngine();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("bonjour mes amis", tts.getLastSpokenText());
        assertEquals(new Locale("fr", "FR"), tts.getCurrentLanguage());
        a.findViewById(R.id.card_language).performClick();
        waitFor(() -> a.dialog.isShowing());
        assertEquals(count, a.languages.size());
    }

    @Test
    public void copiesSharesAndClearsTheInput() {
        // Used only to fill the input with "hello"; the engine is never initialised here.
        TextToSpeechActivity a = speak("hello");
        a.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Share starts a chooser wrapping a send intent that carries the input text in EXTRA_TEXT.
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.iv_clear).performClick();
        assertEquals("", a.inputText.getText().toString());
        // The back icon finishes the activity.
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
