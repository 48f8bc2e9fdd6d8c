/*
 * Robolectric tests for SpeechToTextActivity, reusing the waitFor, initEngine and failingStream
 * helpers from TextToSpeechTest. The language picker saves the chosen code under "stt_lang_code"
 * in the "SPEAKANDTRANSLATEAMA" preferences. The mic launches a recogniser intent in that language
 * and puts the first result into the input. The speaker reads the input with the device voice,
 * falls back to the AppState speech URL in a MediaPlayer, or refuses empty input.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import common.AppState;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    /**
     * setup() runs the activity through create, start and resume, so its views and click listeners
     * are live.
     */
    private static SpeechToTextActivity open() {
        return Robolectric.buildActivity(SpeechToTextActivity.class).setup().get();
    }

    /**
     * Types the text and taps the speaker. The engine is not yet initialised, so callers fire
     * initEngine before checking what was spoken.
     */
    private static SpeechToTextActivity speak(String text) {
        SpeechToTextActivity a = open();
        ((EditText) a.findViewById(R.id.et_input)).setText(text);
        a.findViewById(R.id.iv_speaker).performClick();
        return a;
    }

    @Test
    public void picksTheRecognitionLanguage() throws Exception {
        SpeechToTextActivity a = open();
        a.findViewById(R.id.card_language).performClick();
        // The dialog only shows once the language list is ready, so the main looper is pumped
        // until it is showing.
        TextToSpeechTest.waitFor(() -> a.dialog != null && a.dialog.isShowing());
        ((EditText) a.dialog.findViewById(R.id.search_lang)).setText("Fren");
        RecyclerView list = a.languageList;
        // Laying out the filtered list creates view holders; position 0 is the first match for
        // "Fren".
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("French", ((TextView) a.findViewById(R.id.tv_langauge)).getText().toString());
        assertEquals("fr", a.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("stt_lang_code", null));
    }

    @Test
    public void showsTheFirstRecognisedResult() {
        SpeechToTextActivity a = open();
        // The code is stored after the activity is set up, yet the recogniser intent carries "fr",
        // so the mic reads the preference at tap time.
        a.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("stt_lang_code", "fr").apply();
        a.findViewById(R.id.iv_mic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals("fr", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two candidates are returned, and only the first ends up in the input.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("bonjour", "bon jour")));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("bonjour", a.inputText.getText().toString());
    }

    @Test
    public void speaksTheTextWithTheDeviceVoice() {
        // Registering en-GB makes the device voice available, so the engine speaks the text
        // instead of using the URL fallback.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        speak("good morning");
        TextToSpeechTest.initEngine();
        assertEquals("good morning", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void missingVoicePlaysTheSpeechUrl() {
        // No voice is registered here, so after init the speech URL plays. Its media fails 10 ms
        // in, and moving the clock 100 ms raises the "Audio Not Available" toast.
        TextToSpeechTest.failingStream(AppState.getSpeechUrl("good morning", "en"));
        SpeechToTextActivity a = speak("good morning");
        TextToSpeechTest.initEngine();
        assertEquals(DataSource.toDataSource(AppState.getSpeechUrl("good morning", "en")), shadowOf(a.mediaPlayer).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Audio Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextIsRefused() {
        speak("");
        // No TextToSpeech engine is ever created for empty input.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Please speak something...", ShadowToast.getTextOfLatestToast());
    }
}
