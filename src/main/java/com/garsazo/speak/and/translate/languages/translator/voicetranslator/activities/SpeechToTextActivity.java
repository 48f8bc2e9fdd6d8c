/*
 * Captures speech through the system recogniser in the language kept under the stt_* preference
 * keys, puts the best result into the text box, and can speak that text back. Speech uses a
 * TextToSpeech engine created on first use; its init listener calls speak again once ready, and on
 * failure clears the engine and shows a toast. When the device lacks the voice, audio streams from
 * a speech URL into a MediaPlayer instead. The language picker is a searchable list over languages
 * loaded from assets, run through a background runnable with a main-thread handler.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import common.AppState;
import app.listeners.AudioErrorListener;
import app.listeners.LanguageSelectListener;
import app.listeners.SpeechAndDocumentsPlaybackStartListener;
import app.listeners.ReleaseOnCompletion;
import app.listeners.SpeechToTextTtsInitListener;
import app.model.Language;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recognises speech in the language chosen here (stt_* keys), shows the first result and speaks it.
 */
public class SpeechToTextActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    public EditText inputText;
    public TextView languageText;
    public TextToSpeech textToSpeech;
    public MediaPlayer mediaPlayer;
    /**
     * Self reference passed to listeners and toasts, set in onCreate before any click can happen.
     */
    public SpeechToTextActivity activity;
    /**
     * Unlike the documents screen, each instance owns its own list.
     */
    public ArrayList<Language> languages = new ArrayList<>();
    public RecyclerView languageList;
    public Dialog dialog;
    public LanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_to_text);
        activity = this;
        inputText = findViewById(R.id.et_input);
        languageText = findViewById(R.id.tv_langauge);

        findViewById(R.id.card_language).setOnClickListener(v -> {
            // A new executor per click; shutdownNow right after execute means it takes no further
            // tasks.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SpeechToTextRunnable(this, new Handler(Looper.getMainLooper())));
            executor.shutdownNow();
        });
        findViewById(R.id.iv_mic).setOnClickListener(v -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Recognition uses the saved stt language code, defaulting to "en".
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("stt_lang_code", "en"));
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
            try {
                // Request code 1001 is the value onActivityResult checks for.
                startActivityForResult(intent, 1001);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.iv_speaker).setOnClickListener(v -> {
            String text = inputText.getText().toString();
            // Only the exact empty string is rejected; text of only spaces is still spoken.
            if (!text.equals("")) {
                SharedPreferences pref = getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
                String code = pref.getString("stt_lang_code", "en");
                // The same code serves as locale language and speech-URL language; with nothing
                // saved the locale is en-GB.
                speak(new Locale(code, pref.getString("stt_country_code", "GB")), text, code);
            } else {
                Toast.makeText(activity, "Please speak something...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label on each resume, falling back to English(UK) when no language is
        // saved.
        languageText.setText(getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("stt_lang_name", "English(UK)"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled recognition, other request codes or a missing intent leave the text box
        // unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Only the first candidate is used, the one the recogniser ranks best.
                inputText.setText(results.get(0));
            }
        }
    }

    /** Replaces activity.languages with the "data" entries of assets/languages.json. */
    public static void loadLanguages(SpeechToTextActivity activity) throws Exception {
        // The buffer is sized from available(), and the file is read with a single read call.
        InputStream is = activity.getAssets().open("languages.json");
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        JSONArray jsonArray = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("data");
        // The list is cleared only after the JSON parses, so a failure to open or parse keeps the
        // old list, while a bad entry later leaves it partly filled.
        activity.languages.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject language = jsonArray.getJSONObject(i);
            activity.languages.add(new Language(language.getInt("id"), language.getString("language"),
                    language.getString("language_code"), language.getString("country_code"), language.getString("flag")));
        }
    }

    /** Keeps the languages whose name starts with the query, ignoring case. */
    public static void filterLanguages(SpeechToTextActivity activity, String query) {
        ArrayList<Language> filtered = new ArrayList<>();
        for (Language language : activity.languages) {
            // Prefix match ignoring case: "en" keeps "English" but not "Spanish".
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                filtered.add(language);
            }
        }
        // The adapter's items are replaced and fully redrawn, so positions from earlier binds are
        // stale.
        activity.adapter.items = filtered;
        activity.adapter.notifyDataSetChanged();
    }

    /** Speaks the text with the device engine, or plays it from the speech URL when the voice is missing. */
    public final void speak(Locale locale, String text, String languageCode) {
        if (textToSpeech == null) {
            // Nothing is spoken on this call; the init listener repeats it with the same locale,
            // text and code once the engine is ready.
            textToSpeech = new TextToSpeech(this, new SpeechToTextTtsInitListener(this, locale, text, languageCode));
            return;
        }
        int result = textToSpeech.setLanguage(locale);
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
            // Stopping first cuts off any speech in progress, and QUEUE_FLUSH clears anything
            // still queued.
            textToSpeech.stop();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");
        } else {
            try {
                if (mediaPlayer != null) {
                    // The previous player is released so only one streamed clip is held at a time.
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                // Routes the clip through the music stream, so media volume controls it.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(AppState.getSpeechUrl(text, languageCode));
                mediaPlayer.setOnPreparedListener(new SpeechAndDocumentsPlaybackStartListener());
                mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
                // The player frees itself when the clip ends, and the prepared listener starts it
                // once prepareAsync finishes.
                mediaPlayer.setOnCompletionListener(new ReleaseOnCompletion());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Players and the engine are freed before super.onDestroy; either may be null if speech
        // was never used.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Lists language names for the picker; a click on a card goes to LanguageSelectListener with
     * the bound position.
     */
    public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        public Context context;
        public ArrayList<Language> items;
        public SpeechToTextActivity activity = SpeechToTextActivity.this;

        public LanguageAdapter(Context context, ArrayList<Language> items) {
            this.context = context;
            // Copies the given list, so filterLanguages must replace items for the shown rows to
            // change.
            this.items = new ArrayList<>(items);
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(LanguageViewHolder holder, int position) {
            holder.languageName.setText(items.get(position).name);
            // The position is fixed at bind time, so it refers to items as they stood when this
            // row was bound.
            holder.languageCard.setOnClickListener(new LanguageSelectListener(this, position));
        }

        /**
         * Looks up the name text and the clickable card once per created row, so binds skip the
         * view search.
         */
        public final class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView languageName;
            public CardView languageCard;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                languageName = itemView.findViewById(R.id.lang_text);
                languageCard = itemView.findViewById(R.id.lang_layout);
            }
        }
    }
}
