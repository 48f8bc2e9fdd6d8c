/*
 * Shows text passed in by intent extras, translates it on the device from English into a target
 * language, and speaks the result. The target language is read from the to_lang_* keys of shared
 * preferences each time it is needed, so a change applies to the next translation or speech. A
 * searchable picker over a static language list from assets is started from the target-language
 * button, and filterLanguages swaps the adapter's items. Speech uses a TextToSpeech engine created
 * on first use and falls back to streamed audio in a MediaPlayer when the voice is missing;
 * onDestroy frees both.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import app.listeners.DocumentsErrorListener;
import app.listeners.DocumentsLanguageClickListener;
import app.listeners.DocumentsOfflineTranslationClickListener;
import app.listeners.DocumentsResultCallback;
import app.listeners.DocumentsTtsInitListener;
import app.listeners.NoOpDialogClickListener;
import app.listeners.SpeechAndDocumentsPlaybackStartListener;
import app.model.Language;
import common.AppState;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Translates the text read from a document into the chosen target language on the device, and
 * speaks the result.
 */
public class DocumentsTranslatorActivity extends AppCompatActivity {
    /**
     * The list is static, so every instance shares it, and loadLanguages refills it in place.
     */
    public static ArrayList<Language> languages = new ArrayList<>();
    public Context context;
    public Dialog dialog;
    public RecyclerView languageList;
    public LanguageAdapter adapter;
    public EditText inputText;
    public TextView toLanguageText, resultText;
    public View resultView;
    public TextToSpeech textToSpeech;
    public MediaPlayer mediaPlayer;

    /**
     * Filters the full static list, not the adapter's current items, so a shorter query widens the
     * results again.
     */
    public static void filterLanguages(DocumentsTranslatorActivity activity, String query) {
        ArrayList<Language> filtered = new ArrayList<>();
        for (Language language : languages) {
            // Match is by prefix, ignoring case: "ger" keeps "German" but not "Algerian".
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                filtered.add(language);
            }
        }
        // The adapter gets a fresh list and a full refresh, so earlier item positions no longer
        // hold.
        activity.adapter.languages = filtered;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents_translator);
        context = this;
        // Mode 0 is MODE_PRIVATE; the to_lang_* keys in this file all use this one file.
        SharedPreferences prefs = getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        inputText = findViewById(R.id.edittext_source_text);
        toLanguageText = findViewById(R.id.fr_text);
        resultView = findViewById(R.id.resultBar);
        resultText = findViewById(R.id.text_translated_text);
        toLanguageText.setText(prefs.getString("to_lang_name", "French"));
        String text = getIntent().getStringExtra("STRING_I_NEED");
        // The STRING_I_NEED extra wins, and textInside is used only when that extra is absent.
        inputText.setText(text != null ? text : getIntent().getStringExtra("textInside"));

        // Each click starts a new single-thread executor; the main-looper Handler lets the
        // runnable get work back onto the UI thread.
        findViewById(R.id.button_target_language).setOnClickListener(v -> Executors.newSingleThreadExecutor()
                .execute(new DocumentsTranslatorRunnable(this, new Handler(Looper.getMainLooper()))));
        findViewById(R.id.button_process_translation).setOnClickListener(v -> translate());
        // Prefs are read at click time, so the voice always follows the current target; with no
        // saved choice the locale is fr-FR.
        findViewById(R.id.ic_speak).setOnClickListener(v -> speak(
                new Locale(prefs.getString("to_lang_code", "fr"), prefs.getString("to_country_code", "FR")),
                resultText.getText().toString(), prefs.getString("to_lang_code", "fr")));
    }

    /** Translates from English on the device, or offers the model download when it is missing. */
    public final void translate() {
        SharedPreferences prefs = getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        String code = prefs.getString("to_lang_code", "fr");
        String name = prefs.getString("to_lang_name", "French");
        String text = inputText.getText().toString();
        // Whitespace-only input counts as empty and only shows a toast.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "No text found..", Toast.LENGTH_SHORT).show();
        } else if (SplashActivity.itemList.contains(code)) {
            // The source language is always English, whatever language the document text is in.
            Translator translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage(TranslateLanguage.ENGLISH)
                    .setTargetLanguage(code).build());
            // The translator is closed on completion, whether the task succeeded or failed.
            translator.translate(text).addOnSuccessListener(new DocumentsResultCallback(this))
                    .addOnCompleteListener(task -> translator.close());
        } else {
            // The dialog cannot be dismissed by back or outside taps, so the user must pick one of
            // its two buttons.
            new AlertDialog.Builder(this).setCancelable(false).setTitle(name + " Language not available")
                    .setMessage("Do you want to download offline translation model?")
                    .setPositiveButton("YES", new DocumentsOfflineTranslationClickListener(this, code, name, name))
                    .setNegativeButton("Cancel", new NoOpDialogClickListener()).show();
        }
    }

    /** Speaks with the device voice, or streams the online speech when the voice is missing. */
    public final void speak(Locale locale, String text, String languageCode) {
        // The first call only creates the engine with the request handed to its init listener and
        // speaks nothing itself.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, new DocumentsTtsInitListener(this, locale, text, languageCode));
            return;
        }
        int res = textToSpeech.setLanguage(locale);
        // A missing or unsupported voice switches to online audio built by AppState.getSpeechUrl
        // from the text and language code.
        if (res == TextToSpeech.LANG_NOT_SUPPORTED || res == TextToSpeech.LANG_MISSING_DATA) {
            try {
                if (mediaPlayer != null) {
                    // Releases the previous player so only one streamed clip is held at a time.
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(AppState.getSpeechUrl(text, languageCode));
                mediaPlayer.setOnPreparedListener(new SpeechAndDocumentsPlaybackStartListener());
                mediaPlayer.setOnErrorListener(new DocumentsErrorListener(this));
                // Preparation runs in the background, and the prepared listener starts playback.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // QUEUE_FLUSH drops any speech still queued; the activity's hash code serves as the
            // utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "" + hashCode());
        }
    }

    /** Fills the static list from offline_languages.json, clearing it first. */
    public final void loadLanguages() throws Exception {
        // Clearing first keeps repeated loads from duplicating entries in the shared static list.
        languages.clear();
        InputStream is = getAssets().open("offline_languages.json");
        // The buffer is sized from available(), and the whole file is read in one read call.
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        JSONArray data = new JSONObject(new String(buffer, StandardCharsets.UTF_8)).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject obj = data.getJSONObject(i);
            // Each entry needs id, language, language_code, country_code and flag; a missing key
            // throws out of the method, leaving the entries added so far.
            languages.add(new Language(obj.getInt("id"), obj.getString("language"), obj.getString("language_code"),
                    obj.getString("country_code"), obj.getString("flag")));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either object may still be null if the user never asked for speech, hence both checks.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Shows language names for the picker; clicks go to DocumentsLanguageClickListener with the
     * bound position.
     */
    public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Language> languages;
        public Context context;
        public DocumentsTranslatorActivity activity = DocumentsTranslatorActivity.this;

        public LanguageAdapter(Context context, ArrayList<Language> languages) {
            this.context = context;
            // The given list is copied, so later changes to the static list do not reach the
            // adapter until filterLanguages swaps its items.
            this.languages = new ArrayList<>(languages);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.lang_text)).setText(languages.get(position).name);
            ((CardView) holder.itemView.findViewById(R.id.lang_layout))
                    .setOnClickListener(new DocumentsLanguageClickListener(this, position));
        }
    }
}
