/*
 * Lets the user type text and hear it spoken in a chosen language, and also copy, share or clear
 * that text. The language codes and label are read from shared preferences in onResume, so they
 * are set before any button can be tapped. A speak request goes from startSpeaking to speak. speak
 * uses the device engine when it supports the locale, and otherwise streams audio from a URL built
 * by AppState through a MediaPlayer. The engine and the player are fields reused across requests
 * and freed on back and destroy. The inner adapter lists languages, and filterLanguages swaps in a
 * prefix-filtered list.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import ads.AdsActivity;
import common.AppState;
import app.listeners.PlaybackStartListener;
import app.listeners.TextToSpeechReleaseOnCompletion;
import app.listeners.TextToSpeechLanguageClickListener;
import app.listeners.TtsErrorListener;
import app.listeners.TextToSpeechTtsInitListener;
import app.model.Language;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  We use Text to speech activity here to translate text
 * into speech based on the language selected by user
 */

public class TextToSpeechActivity extends AppCompatActivity implements View.OnClickListener {

    // Views for Text to speech
    public EditText inputText;
    public ImageView speakerIcon;
    public ImageView clearIcon;
    public ImageView shareIcon;
    public ImageView copyIcon, backIcon;
    /**
     * Set in onResume from tts_lang_code, defaulting to en, and combined with countryCode into the
     * Locale used for speech.
     */
    public String langCode;
    /**
     * Set in onResume from tts_country_code, defaulting to GB.
     */
    public String countryCode;
    public CardView cardLanguage;
    public static final int defaultIndex = 0;
    /**
     * Created lazily by speak on the first request and shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * Holds the player for URL playback; each new request releases the previous player first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Self-reference set in onCreate, used by the static helpers and as the Toast context.
     */
    public TextToSpeechActivity activity;
    /**
     * Full list filled by loadLanguages; filterLanguages reads it but never changes it.
     */
    public ArrayList<Language> languages = new ArrayList<>();
    public RecyclerView languageList;
    public TextView languageText;
    public Dialog dialog;
    public LanguageAdapter languageAdapter;
    /**
     * Snapshot of languages taken on each filter call; filteredLanguages holds the matches handed
     * to the adapter.
     */
    public ArrayList<Language> languagesCopy;
    public ArrayList<Language> filteredLanguages;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * initializing all views here
     * setting click listeners here
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_speech);
        AdsActivity.loadNativeAd(this, findViewById(R.id.nativeAdSplash));
        activity = this;

        inputText = findViewById(R.id.et_input);
        cardLanguage = findViewById(R.id.card_language);
        languageText = findViewById(R.id.tv_langauge);
        speakerIcon = findViewById(R.id.iv_speaker);
        clearIcon = findViewById(R.id.iv_clear);
        shareIcon = findViewById(R.id.iv_share);
        copyIcon = findViewById(R.id.iv_copy);
        backIcon = findViewById(R.id.ivBack);

        shareIcon.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        // Runs TextToSpeechRunnable on a fresh single-thread executor, passing this activity and a
        // Handler bound to the main looper, so work posted through that Handler runs on the UI
        // thread.
        cardLanguage.setOnClickListener(v -> {

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            // Runs on another thread.
            executor.execute(new TextToSpeechRunnable(this, handler));
            executor.shutdownNow();
        });
        // Speaks only non-empty text. The language code fills both the Locale's language and the
        // third argument, so with en and GB the engine gets Locale en_GB and the URL fallback gets
        // en.
        speakerIcon.setOnClickListener(v -> {
            if (!inputText.getText().toString().equals("")) {
                startSpeaking(this, new Locale(langCode, countryCode), langCode, inputText.getText().toString());
            } else {
                Toast.makeText(activity, "Please type something...", Toast.LENGTH_SHORT).show();
            }
        });
        backIcon.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onResume() {

        super.onResume();

        // Re-read on every resume, so a language saved by another screen takes effect when the
        // user returns; with no saved values the defaults give English(UK) with en and GB.
        SharedPreferences pref = activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        langCode = pref.getString("tts_lang_code", "en");
        countryCode = pref.getString("tts_country_code", "GB");
        String languageName = pref.getString("tts_lang_name", "English(UK)");
        languageText.setText(languageName);
    }

    /**
     * Replaces activity.languages with every entry of the "data" array in
     * assets/languages.json. Each entry must
     * carry id, language_code, country_code, language and flag, or a JSONException ends the loop
     * at that entry.
     */
    public static void loadLanguages(TextToSpeechActivity activity) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("languages.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // The list is cleared only after the root object and its data array parse, so a file
            // without a data array keeps the earlier list.
            activity.languages.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject language = jsonArray.getJSONObject(i);
                int id = language.getInt("id");
                String lang = language.getString("language_code");
                String country = language.getString("country_code");
                String name = language.getString("language");
                String flag = language.getString("flag");
                activity.languages.add(new Language(id, name, lang, country, flag));
            }
            Log.d("", activity.languages + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps languages whose name starts with the query, ignoring case, and hands the result to the
     * adapter, so languageAdapter must already exist. With query "en", English(UK) is kept and
     * French is not; an empty query keeps every language, because every string starts with the
     * empty string.
     */
    public static void filterLanguages(TextToSpeechActivity activity, String query) {
        activity.filteredLanguages = new ArrayList<>();
        activity.languagesCopy = new ArrayList<>();
        activity.languagesCopy.addAll(activity.languages);
        for (Language language : activity.languagesCopy) {
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                activity.filteredLanguages.add(language);
            }
        }
        // The adapter's list reference is replaced, not copied, and notifyDataSetChanged redraws
        // all rows.
        activity.languageAdapter.languages = activity.filteredLanguages;
        activity.languageAdapter.notifyDataSetChanged();
    }


    /**
     * Releases any earlier player and installs a fresh one before handing the text to speak; the
     * third argument is forwarded unchanged as the code for the URL fallback.
     */
    public static void startSpeaking(TextToSpeechActivity activity, Locale locale, String countryCode, String text) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = new MediaPlayer();
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.speak(locale, countryCode, text);
    }

    /**
     * Speaks the text with the device engine, or plays it from an audio url
     * when the engine lacks the selected language
     */

    public final void speak(Locale locale, String countryCode, String outputText) {
        // The engine initialises asynchronously, so the first request is handed to the init
        // listener with its locale, code and text, and this call returns without speaking.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(TextToSpeechActivity.this, new TextToSpeechTtsInitListener(TextToSpeechActivity.this, locale, countryCode, outputText));
            return;
        }
        // setLanguage reports whether voice data for the locale is usable; missing data or no
        // support sends the text to the URL fallback instead.
        int result = textToSpeech.setLanguage(locale);
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
            textToSpeech.isSpeaking();
            // Stopping first and then speaking with QUEUE_FLUSH drops anything still queued, so
            // only the latest text plays; the activity's hashCode serves as the utterance id.
            textToSpeech.stop();

            if (textToSpeech != null) {
                textToSpeech.speak(outputText, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");
            }
        } else {
            try {
                // AppState turns the text and code into an audio URL, and any current player is
                // stopped and released before a new one streams that URL.
                String url = AppState.getSpeechUrl(outputText, countryCode);

                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                // prepareAsync loads the stream in the background and returns at once; the
                // listeners set next handle preparation, errors and completion.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlaybackStartListener());
                mediaPlayer.setOnErrorListener(new TtsErrorListener(TextToSpeechActivity.this));
                mediaPlayer.setOnCompletionListener(new TextToSpeechReleaseOnCompletion());

            } catch (IOException | IllegalStateException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 shows the name stored under from_lang_name, defaulting to English(UK).
        if (requestCode == 101) {
            languageText.setText(activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)"));
        }
    }


    @Override
    public void onBackPressed() {
        // Acts only when both the player and the engine exist: the engine is always stopped, and
        // the player is released only if the engine was still speaking.
        if (mediaPlayer != null && textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                mediaPlayer.release();
            } else
                textToSpeech.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Clear empties the field; copy and share act only on non-empty text and otherwise show a
        // prompt.
        switch (view.getId()) {
            case R.id.iv_clear:
                inputText.setText("");
                break;
            case R.id.iv_copy:
                // Gets a handle to the clipboard service.
                if (!inputText.getText().toString().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("label", inputText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_share:
                if (!inputText.getText().toString().equals("")) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    // Share sends the text as text/plain through a chooser, with NEW_TASK added to
                    // the intent.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    i.putExtra(android.content.Intent.EXTRA_TEXT, inputText.getText().toString());
                    startActivity(Intent.createChooser(i, "Share via !!!"));
                } else {
                    Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        // Frees the player and shuts the engine down so neither outlives the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Shows language names as cards; its list starts as a copy of the one passed in, and
     * filterLanguages later replaces it.
     */
    public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        public Context context;
        public ArrayList<Language> languages;
        public TextToSpeechActivity activity = TextToSpeechActivity.this;

        public LanguageAdapter(Context context, ArrayList<Language> languages) {
            this.context = context;
            // Because the list is copied, later changes to the caller's list do not reach the
            // adapter.
            this.languages = new ArrayList<>();
            this.languages.addAll(languages);
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_language, parent, false);
            return new LanguageViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @Override
        public void onBindViewHolder(LanguageViewHolder holder, final int position) {
            holder.languageName.setText(languages.get(position).name);
            // Each card's click listener gets this adapter and the position bound to that row.
            holder.languageCard.setOnClickListener(new TextToSpeechLanguageClickListener(LanguageAdapter.this, position));
        }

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
