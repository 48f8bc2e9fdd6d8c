/*
 * Runs a speak-and-translate screen. A mic tap checks the network, shows an interstitial ad, and
 * on dismiss launches the platform speech recognizer in the stored "from" or "to" language. The
 * recognizer's result comes back to onActivityResult, which builds a TranslateRequest with a
 * TranslatorCallback. speakText plays text through the device TextToSpeech engine, or streams
 * online audio when the engine lacks the locale. Language choices live in the
 * "SPEAKANDTRANSLATEAMA" preferences as four keys per side (code, name, flag, country code), which
 * the mic, favourite, swap and resume code all read. The swap button rewrites these keys, and
 * LanguageAdapter shows the language list for the pickers. onCreate must run first, because every
 * handler goes through the binding and activityRef it sets.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryDatabase;

import ads.AdsActivity;
import ads.DismissListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import app.listeners.AudioCompletionListener;
import app.listeners.LanguageSelectClickListener;
import app.listeners.MediaPlayerStartListener;
import app.listeners.TranslatorAudioErrorListener;
import app.listeners.TranslatorCallback;
import app.listeners.TranslatorTtsInitListener;

import com.facebook.shimmer.ShimmerFrameLayout;

import databinding.ActivityTranslatorBinding;

import models.HistoryItem;
import app.model.Language;

import favourites.FavouritesStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.viewbinding.ViewBindings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AppState;
import app.core.TranslateRequest;

/**
 * Owns one TextToSpeech engine and at most one MediaPlayer at a time, and releases both in
 * onDestroy.
 */
public class TranslatorActivity extends AppCompatActivity
{
    /**
     * Set to this in onCreate and used by the click handlers for preference reads and toasts, so
     * it is null until onCreate has run.
     */
    public TranslatorActivity activityRef;
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a new database built
     * on the application context.
     */
    public static HistoryDatabase historyDatabase;
    /**
     * Created lazily by the first speakText call and shut down in onDestroy.
     */
    public TextToSpeech tts;
    public Dialog dialog;

    /**
     * filterLanguages writes into this adapter without a null check, so it must be set before any
     * filtering happens.
     */
    public LanguageAdapter adapter;
    /**
     * Replaced by stopAndSpeak and by the online fallback in speakText, which release the previous
     * player first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Filled by loadLanguages from the bundled asset, and used as the source list that
     * filterLanguages copies from.
     */
    public ArrayList<Language> languages = new ArrayList<>();
    /**
     * filterLanguages rebuilds this and allLanguages from scratch on every call.
     */
    public ArrayList<Language> filteredLanguages;
    public ArrayList<Language> allLanguages;
    /**
     * Holds a single entry after each favourite tap and acts as the batch appended to the stored
     * favourites.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * True when recognition was started from the "to" mic. The favourite handler uses it to decide
     * which preference side counts as the source.
     */
    public boolean isReversed = false;
    /**
     * languageCode is the recognition language and targetLanguageCode the translation target, both
     * set by startVoiceInput. spokenText is the recognizer's first result. The favourite handler
     * saves spokenText and translatedText as the item's texts.
     */
    public String languageCode, targetLanguageCode, spokenText, translatedText;
    public ActivityTranslatorBinding binding;

    /**
     * Flips between 0 and 1 on each swap tap and picks the next rotation angle of the swap button.
     */
    public int swapState = 0;


    /**
     * Returns true only when there is an active network that is connected or connecting. Both mic
     * handlers call it before showing the ad and starting recognition.
     */
    public static boolean isNetworkAvailable(final TranslatorActivity activity) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)activity.getSystemService("connectivity"));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Runs a TranslatorRunnable on a new single-thread executor. It passes a Handler bound to the
     * main looper so that work posted back lands on the UI thread.
     */
    public static void loadLanguagesAsync(final TranslatorActivity model) {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new TranslatorRunnable(model, handler));
        executorService.shutdownNow();
    }


    /**
     * Records the direction, picks the recognition and target codes from preferences, and then
     * launches the recognizer. The codes are stored on the activity because the result arrives
     * later in onActivityResult.
     */
    public static void startVoiceInput(final TranslatorActivity activity, final boolean isReversed) {

        activity.isReversed = isReversed;

        // When not reversed, speech is recognised in the stored "from" language and translated
        // into the "to" language. Reversed does the opposite. Defaults are "en" and "fr" when
        // nothing is stored.
        if (isReversed) {
            activity.languageCode = activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_lang_code", "fr");
            activity.targetLanguageCode = activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("from_lang_code", "en");
        }else {
            activity.languageCode = activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("from_lang_code", "en");
            activity.targetLanguageCode = activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_lang_code", "fr");
        }

        // The recognizer gets the recognition code, for example "en", plus a localized prompt.
        // Request code 1001 is the one onActivityResult checks.
        final Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "android.speech.extra.LANGUAGE_MODEL");
        intent.putExtra("android.speech.extra.LANGUAGE", activity.languageCode);
        intent.putExtra("android.speech.extra.PROMPT", activity.getString(R.string.speech_prompt));
        try {
            activity.startActivityForResult(intent, 1001);
        }
        catch (ActivityNotFoundException ex) {
            // If no recognizer is installed, a toast is the only outcome, but isReversed and both
            // codes have already been updated.
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), 0).show();
        }
    }


    /**
     * Reads the "languages.json" asset as UTF-8 and parses the "data" array. Each element needs
     * id, language_code, country_code, language and flag, and becomes one Language.
     */
    public static void loadLanguages(final TranslatorActivity activity) {
        try {
            String json;
            try {
                final InputStream stream = activity.getAssets().open("languages.json");
                final byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();
                json = new String(buffer, "UTF-8");
            }
            catch (IOException ex) {
                ex.printStackTrace();
                json = null;
            }
            // Elements are added as they are parsed, so a JSONException on a later element leaves
            // the earlier ones in languages and only logs the error.
            final JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
            // languages is cleared first, so each call holds the whole list once.
            activity.languages.clear();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final int id = jsonObject.getInt("id");
                final String languageCode = jsonObject.getString("language_code");
                final String countryCode = jsonObject.getString("country_code");
                final String name = jsonObject.getString("language");
                final String flag = jsonObject.getString("flag");
                // The constructor takes its fields in the order id, name, language code, country
                // code, flag, which differs from the order the keys are read.
                activity.languages.add(new Language(id, name, languageCode, countryCode, flag));
            }
            Log.d("", "" + activity.languages);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Case-insensitive prefix match on the language name. For example, "fr" matches "French" but
     * not "Afrikaans". An empty query matches every language, because every string starts with "".
     */
    public static void filterLanguages(final TranslatorActivity translatorActivity, final String query) {

        translatorActivity.filteredLanguages = new ArrayList<Language>();
        translatorActivity.allLanguages = new ArrayList<Language>();
        translatorActivity.allLanguages.addAll(translatorActivity.languages);
        for (final Language language : translatorActivity.allLanguages) {
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                translatorActivity.filteredLanguages.add(language);
            }
        }
        final LanguageAdapter adapter = translatorActivity.adapter;
        // The adapter's list is swapped for the filtered one and fully refreshed, so the previous
        // positions no longer apply.
        adapter.items = translatorActivity.filteredLanguages;
        adapter.notifyDataSetChanged();
    }


    /**
     * Both the text and the language tag are appended to the query string as given.
     */
    public static String buildTtsUrl(final String text, final String languageTag) {
        return "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=" + text + "&tl=" + languageTag;
    }


    /**
     * Releases any current player and leaves a fresh idle one in mediaPlayer before delegating to
     * speakText.
     */
    public final void stopAndSpeak(final Locale locale, final String languageTag, final String text) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        speakText(locale, languageTag, text);
    }

    /**
     * On the first call this only constructs the engine and hands the locale, tag and text to
     * TranslatorTtsInitListener; this method speaks nothing then. Later calls either speak on the
     * engine or, when the locale has no voice, stream audio built from text and languageTag.
     */
    public final void speakText(final Locale locale, final String languageTag, final String text) {
        if (tts == null) {
            tts = new TextToSpeech(this, new TranslatorTtsInitListener(this, locale, languageTag, text));
        }
        else {
            // setLanguage returns LANG_MISSING_DATA or LANG_NOT_SUPPORTED when the
            // engine has no voice for the locale. Both lead to the online fallback.
            final int language = tts.setLanguage(locale);
            if ((language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED)) {
                // No usable TTS voice for this locale: stream the online TTS audio instead
                try {
                    // The argument order is text first, then language tag, as getSpeechUrl expects.
                    final String ttsUrl = AppState.getSpeechUrl(text, languageTag);
                    // The old player is stopped and released before the new one is created, so
                    // only one player ever holds the stream.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    (mediaPlayer = new MediaPlayer()).setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(ttsUrl);
                    // Preparation runs asynchronously, so the call returns at once. Playback is
                    // left to the prepared listener, and failures go to
                    // TranslatorAudioErrorListener with this activity.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(MediaPlayerStartListener.instance);
                    mediaPlayer.setOnErrorListener(new TranslatorAudioErrorListener(this));
                    mediaPlayer.setOnCompletionListener(new AudioCompletionListener());
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else {
                final StringBuilder sb = new StringBuilder();
                tts.isSpeaking();
                // Any current utterance is cut off before the new one starts, and the utterance id
                // is this activity's hash code.
                tts.stop();

                if (tts != null) {
                    // The id is the decimal hash code as a string; a hash code of 123456 gives
                    // "123456". QUEUE_FLUSH drops anything still queued.
                    final String utteranceId = sb.append(this.hashCode()).toString();
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                }
            }
        }
    }

    /**
     * Handles only the recognizer launched with request code 1001.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed recognition, or a null intent, is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && intent != null) {
            final ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            Log.d("", stringArrayListExtra + "");
            // Only the first recognition candidate is used, and it becomes spokenText for later
            // favouriting.
            spokenText = stringArrayListExtra.get(0);
            if (!spokenText.equalsIgnoreCase("")) {

                // The source is passed as "auto" rather than languageCode, and the target is the
                // code chosen in startVoiceInput. The reply is meant for TranslatorCallback with
                // this activity.
                TranslateRequest translateRequest = new TranslateRequest("auto", targetLanguageCode, spokenText);
                translateRequest.callback = new TranslatorCallback(TranslatorActivity.this);

            }
            else {
                // An empty recognized string gets a toast and no request.
                Toast.makeText(this, "Please Enter Word/Sentence...", 0).show();
            }
        }
    }





    /**
     * Inflates the layout and checks every view id the screen depends on. It then builds the
     * binding, loads the banner, opens the history database and wires each button.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        final View root = getLayoutInflater().inflate(R.layout.activity_translator, null, false);

        // Look up every required view; a missing one aborts with its resource name
        int id;
        // id always holds the view being checked. The block ends in return, so the throw after it
        // runs only when a break leaves the block, and it names that id.
        missingId: {
            id = R.id.ads;
            final LinearLayout ads = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (ads == null) break missingId;
            id = R.id.cardView;
            // Views like this one are checked only for presence and are not passed into the
            // binding.
            if ((CardView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.clMain;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.etSourceLanguage;
            final TextView etSourceLanguage = (TextView) ViewBindings.findChildViewById(root, id);
            if (etSourceLanguage == null) break missingId;
            id = R.id.etTargetLanguage;
            final TextView etTargetLanguage = (TextView) ViewBindings.findChildViewById(root, id);
            if (etTargetLanguage == null) break missingId;
            id = R.id.from_mic;
            final LinearLayout fromMic = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (fromMic == null) break missingId;
            id = R.id.from_tv;
            final TextView fromTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (fromTv == null) break missingId;
            id = R.id.guideline5;
            final View guideline5 = ViewBindings.findChildViewById(root, id);
            if (guideline5 == null) break missingId;
            id = R.id.guideline55;
            if ((Guideline) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.guideline56;
            if ((Guideline) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.imageView4;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.imageView41;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.imageView42;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.imageView44;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ivSourceFlag;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ivSourceMic;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ivSourceSpeak;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ivTargetFlag;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ivTargetSpeak;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ltClear;
            final LinearLayout ltClear = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (ltClear == null) break missingId;
            id = R.id.ltCopy;
            final LinearLayout ltCopy = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (ltCopy == null) break missingId;
            id = R.id.ltEnd;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ltFav;
            final LinearLayout ltFav = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (ltFav == null) break missingId;
            id = R.id.ltShare;
            final LinearLayout ltShare = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (ltShare == null) break missingId;
            id = R.id.shimmer_view_container1;
            final ShimmerFrameLayout shimmerViewContainer1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(root, id);
            if (shimmerViewContainer1 == null) break missingId;
            id = R.id.tap_to_replace;
            final LinearLayout tapToReplace = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (tapToReplace == null) break missingId;
            id = R.id.textView7;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.textView71;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.textView72;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.textView74;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.to_mic;
            final LinearLayout toMic = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (toMic == null) break missingId;
            id = R.id.to_tv;
            final TextView toTv = (TextView) ViewBindings.findChildViewById(root, id);
            if (toTv == null) break missingId;
            id = R.id.top;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.v_separator;
            final View vSeparator = ViewBindings.findChildViewById(root, id);
            if (vSeparator == null) break missingId;

            // The layout's root must be a ConstraintLayout, or this cast throws.
            final ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new ActivityTranslatorBinding(rootLayout, ads, etSourceLanguage, etTargetLanguage,
                    fromMic, fromTv, guideline5, ltClear, ltCopy,
                    ltFav, ltShare, shimmerViewContainer1, tapToReplace,
                    toMic, toTv, vSeparator);

            this.setContentView(rootLayout);
            // The banner goes into the ads container once the content view is set.
            AdsActivity.loadAdaptiveBanner(binding.ads, this);


            this.activityRef = this;
            this.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
            TranslatorActivity.historyDatabase = new HistoryDatabase(getApplicationContext());

            // Source mic: with a network, voice input starts in the non-reversed direction only
            // from the interstitial's dismiss callback. Without one, a toast is shown.
            binding.fromMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (TranslatorActivity.isNetworkAvailable(TranslatorActivity.this)) {
                        new AdsActivity(TranslatorActivity.this, new DismissListener() {
                            @Override
                            public final void onDismiss() {
                                TranslatorActivity.startVoiceInput(TranslatorActivity.this, false);
                            }
                        }).showInterstitial(TranslatorActivity.this);
                    }
                    else {
                        Toast.makeText(TranslatorActivity.this, "Please Check Internet Connection", 0).show();
                    }
                }
            });

            // Saves the current translation as a favourite, and only when both the source and
            // target text views are non-empty.
            binding.ltFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (!TranslatorActivity.this.binding.etTargetLanguage.getText().toString().equals("") && !TranslatorActivity.this.binding.etSourceLanguage.getText().toString().equals("")) {
                        String targetCountryKey = "to_country_code";
                        String targetCountryDefault = "FR";
                        String favouriteId;
                        String sourceName;
                        String targetCode;
                        String sourceCountryCode;
                        String targetName;
                        SharedPreferences sharedPreferences;
                        // When reversed, the stored "to" side is the source and the "from" side
                        // the target, and the target country key and default switch to
                        // "from_country_code" and "GB". With nothing stored and not reversed, the
                        // result is English(UK)/GB to French/fr/FR.
                        if (TranslatorActivity.this.isReversed) {
                            targetCountryKey = "from_country_code";
                            targetCountryDefault = "GB";
                            // The item id comes from the same "id" key with default "1" in both
                            // directions.
                            favouriteId = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                            sourceName = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                            sourceCountryCode = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");
                            targetName = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                            targetCode = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                            sharedPreferences = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
                        }
                        else {
                            favouriteId = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("id", "1");
                            sourceName = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                            sourceCountryCode = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
                            targetName = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                            targetCode = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                            TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                            sharedPreferences = TranslatorActivity.this.activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
                        }
                        // Uses the key and default chosen above, so this is "FR" by default when
                        // not reversed and "GB" when reversed.
                        final String targetCountryCode = sharedPreferences.getString(targetCountryKey, targetCountryDefault);
                        // historyItems is cleared first, so a tap appends one entry to the stored
                        // favourites, and none when the same translation is already stored.
                        TranslatorActivity.this.historyItems.clear();
                        // The item's texts come from the spokenText and translatedText fields,
                        // while the duplicate key below is built from the two text views.
                        TranslatorActivity.this.historyItems.add(new HistoryItem(favouriteId, sourceName, sourceCountryCode, TranslatorActivity.this.spokenText, targetName, targetCode, targetCountryCode, TranslatorActivity.this.translatedText));
                        Log.d("History Data12:", new StringBuilder().append(targetCountryCode).append(" ").append(sourceCountryCode).append(targetCountryCode).append(" ").append(TranslatorActivity.this.binding.etSourceLanguage.getText()).append(" ").append(targetCountryCode).append(" ").append(TranslatorActivity.this.binding.etTargetLanguage.getText()).toString());
                        // The duplicate key joins source country, target country, source country,
                        // source text, source country and target text. GB, FR, "hello" and
                        // "bonjour" give "GBFRGBhelloGBbonjour". Only when that key is absent are
                        // the favourites loaded, extended and saved.
                        if (!FavouritesStore.containsFavourite(TranslatorActivity.this, new StringBuilder().append(sourceCountryCode).append(targetCountryCode).append(sourceCountryCode).append(TranslatorActivity.this.binding.etSourceLanguage.getText()).append(sourceCountryCode).append(TranslatorActivity.this.binding.etTargetLanguage.getText()).toString())) {
                            final ArrayList<HistoryItem> favourites = FavouritesStore.loadFavourites(TranslatorActivity.this);
                            favourites.addAll(TranslatorActivity.this.historyItems);
                            // The toast appears before the save call.
                            Toast.makeText(TranslatorActivity.this, "Added to favourites", 0).show();
                            FavouritesStore.saveFavourites(TranslatorActivity.this, favourites);
                        }
                    }
                    else {
                        Toast.makeText(TranslatorActivity.this.activityRef, "Please enter text", 0).show();
                    }
                }
            });

            binding.fromTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // AppState.selectionMode tells the two pickers apart, 12 for the "from" side and
                    // 21 for the "to" side. It must be set before the languages load.
                    AppState.selectionMode = 12;
                    loadLanguagesAsync(TranslatorActivity.this);
                }
            });

            binding.toTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    AppState.selectionMode = 21;
                    loadLanguagesAsync(TranslatorActivity.this);
                }
            });

            // Copies only the target text view to the clipboard, under the clip label "label". An
            // empty target gives a "Please enter text" toast instead.
            binding.ltCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    TranslatorActivity activity;
                    String message;
                    if (!TranslatorActivity.this.binding.etTargetLanguage.getText().toString().equals("")) {
                        ((ClipboardManager)TranslatorActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", TranslatorActivity.this.binding.etTargetLanguage.getText().toString()));
                        activity = TranslatorActivity.this;
                        message = "copied";
                    }
                    else {
                        activity = TranslatorActivity.this.activityRef;
                        message = "Please enter text";
                    }
                    Toast.makeText(activity, message, 0).show();
                }
            });

            // Sends the target text as plain text through a chooser with a fixed subject, and
            // shows a toast when the target is empty.
            binding.ltShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (!TranslatorActivity.this.binding.etTargetLanguage.getText().toString().equals("")) {
                        final Intent intent = new Intent("android.intent.action.SEND");
                        intent.addFlags(268435456);
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent.putExtra("android.intent.extra.TEXT", TranslatorActivity.this.binding.etTargetLanguage.getText().toString());
                        TranslatorActivity.this.startActivity(Intent.createChooser(intent, "Share via !!!"));
                    }
                    else {
                        Toast.makeText(TranslatorActivity.this.activityRef, "Please enter text", 0).show();
                    }
                }
            });

            // Clears only the two text views. spokenText, translatedText and stored favourites
            // stay unchanged.
            binding.ltClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    TranslatorActivity.this.binding.etTargetLanguage.setText("");
                    TranslatorActivity.this.binding.etSourceLanguage.setText("");
                }
            });

            // Target mic: the same flow as the source mic, but voice input starts reversed, so
            // speech is recognised in the "to" language.
            binding.toMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (TranslatorActivity.isNetworkAvailable(TranslatorActivity.this)) {
                        new AdsActivity(TranslatorActivity.this, new DismissListener() {
                            @Override
                            public final void onDismiss() {
                                TranslatorActivity.startVoiceInput(TranslatorActivity.this, true);
                            }
                        }).showInterstitial(TranslatorActivity.this);
                    }
                    else {
                        Toast.makeText(TranslatorActivity.this, "Please Check Internet Connection", 0).show();
                    }
                }
            });

            // Swaps the two stored language sides and their labels. The rotation targets are
            // absolute angles, so each tap turns the button half a turn from where it stands.
            binding.tapToReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (swapState == 0) {
                        binding.tapToReplace.animate().rotation(-180.0f);
                        swapState = 1;
                    }
                    else {
                        swapState = 0;
                        binding.tapToReplace.animate().rotation(-360.0f);
                    }
                    // All eight values are read before any is written, so the writes cannot
                    // overwrite a value that is still needed. Example: from
                    // en/English(UK)/fl_gb/GB and to fr/French/fl_fr/FR become from fr/French and
                    // to en/English(UK).
                    final String fromCode = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                    final String fromName = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                    final String fromFlag = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                    final String fromCountryCode = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");
                    final String toCode = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_lang_code", "fr");
                    final String toName = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_lang_name", "French");
                    final String toFlag = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_flag", "fl_fr");
                    final String toCountryCode = activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", MODE_PRIVATE).getString("to_country_code", "FR");
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the reads that follow see the swapped values.
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("from_lang_code", toCode).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("from_lang_name", toName).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("from_flag", toFlag).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("from_country_code", toCountryCode).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("to_lang_code", fromCode).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("to_lang_name", fromName).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("to_flag", fromFlag).apply();
                    activityRef.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit().putString("to_country_code", fromCountryCode).apply();
                    // Labels are set from the pre-swap values crossed over: the "to" label gets
                    // the old "from" name.
                    binding.toTv.setText(fromName);
                    binding.fromTv.setText(toName);
                }
            });
            return;
        }
        // Reached only by a break out of the check block, and reports the resource name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }


    /**
     * Refreshes both language labels from preferences each time the screen returns, so a change
     * made in a picker or by a swap shows up, with defaults English(UK) and French.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final String fromName = getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
        final String toName = getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");

        binding.fromTv.setText(fromName);
        binding.toTv.setText(toName);
    }


    /**
     * Acts only when both the player and the engine exist. If the engine is speaking, it stops the
     * engine and releases the player; otherwise it only stops the engine.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (mediaPlayer != null && tts != null) {
            if (this.tts.isSpeaking()) {
                this.tts.stop();
                mediaPlayer.release();
                return;
            }
            this.tts.stop();
        }
    }

    /**
     * Runs after the platform teardown in super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The engine and the last player are released for good once the screen is gone.
        if (tts != null) {
            tts.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }



    public TranslatorActivity() {
        new ArrayList<Language>();
    }

    /**
     * Inner adapter for the language list. It shows each language's name, and a tap is handled by
     * a LanguageSelectClickListener that receives this adapter and the row position.
     */
    public final class LanguageAdapter extends RecyclerView.Adapter
    {
        public ArrayList<Language> items;
        /**
         * Bound to the enclosing activity instance.
         */
        public final TranslatorActivity activity = TranslatorActivity.this;

        /**
         * Copies the given collection into a new list, so later changes to the caller's list do
         * not change items.
         */
        public LanguageAdapter(final ArrayList collection) {
            (this.items = new ArrayList<Language>()).addAll(collection);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final LanguageViewHolder languageViewHolder = (LanguageViewHolder)holder;
            languageViewHolder.languageText.setText(items.get(position).name);
            // A new listener is attached on every bind with the position at bind time, so a
            // recycled row always carries its current position.
            languageViewHolder.languageCard.setOnClickListener(new LanguageSelectClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false));
        }


        /**
         * Looks up the name text and the clickable card once per row view, so binding needs no
         * further view searches.
         */
        public final class LanguageViewHolder extends RecyclerView.ViewHolder
        {
            public TextView languageText;
            public CardView languageCard;

            public LanguageViewHolder(final View view) {
                super(view);
                this.languageText = (TextView)view.findViewById(R.id.lang_text);
                this.languageCard = (CardView)view.findViewById(R.id.lang_layout);
            }
        }
    }
}
