/*
 * Runs a text translation screen. It inflates and checks a fixed layout, then routes clicks for
 * choosing, swapping, translating, copying, sharing and speaking text through one handler. The
 * source and target language choices live in the "SPEAKANDTRANSLATEAMA" shared preferences: click
 * handlers read and rewrite them, and the labels are reloaded from them on create and resume. A
 * translation runs once an interstitial is dismissed. Online, it builds a TranslateRequest with a
 * LanguageTranslationCallback. Offline, it uses an on-device ML Kit translator when both codes are
 * in SplashActivity.itemList, and otherwise asks whether to download a model. Speech goes through
 * TextToSpeech, falling back to a streaming MediaPlayer when the engine rejects the locale.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import com.google.mlkit.nl.translate.TranslateLanguage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listeners.ShowTextCallback;
import app.listeners.LanguageTranslationCallback;
import app.listeners.LanguageTtsInitListener;
import app.listeners.LanguageTranslatorPlaybackStartListener;
import app.listeners.LogErrorListener;
import app.listeners.LanguageTranslatorReleaseOnCompletion;
import app.listeners.NoOpDialogCancelListener;
import app.listeners.LanguageOfflineTranslationClickListener;
import app.listeners.LanguageListClickListener;
import app.listeners.ExecutorsComponentRegistrar;
import app.listeners.BlobMetadataReader;

import ads.AdsActivity;
import ads.DismissListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AppState;
import app.core.TranslateRequest;

import app.model.Language;
import databinding.LanguageTranslatorBinding;

public class LanguageTranslatorActivity extends AppCompatActivity implements View.OnClickListener {
    public Context appContext;
    public CardView processButton;
    public ConstraintLayout resultBar;
    public ImageView speakIcon, copyIcon;
    /**
     * Static, so every instance shares it; loadOfflineLanguages clears and refills it, and
     * filterLanguages reads a copy of it.
     */
    public static ArrayList<Language> languages = new ArrayList<>();
    /**
     * filterLanguages writes straight into this adapter's items, so it must be assigned before any
     * filter call.
     */
    public LanguageAdapter adapter;
    public Dialog dialog;
    /**
     * Rebuilt from scratch on every filterLanguages call and then handed to the adapter by
     * reference.
     */
    public ArrayList<Language> filteredList;
    /**
     * Snapshot of languages taken at filter time, so the loop iterates a separate list from the
     * static one.
     */
    public ArrayList<Language> languageCopy;
    public EditText sourceText;
    public RecyclerView languageList;
    public TextView translatedText, sourceLangText, targetLangText;
    public TextToSpeech textToSpeech;
    public RelativeLayout sourceLanguageButton, targetLanguageButton;
    public ImageView swapIcon;
    /**
     * Toggles between 0 and 1 on each swap press and picks which absolute rotation the swap icon
     * animates to.
     */
    public int swapState = 0;
    /**
     * At most one player is referenced here; earlier instances are released before a replacement
     * is assigned, and the last one is released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public LanguageTranslatorBinding binding;


    /**
     * Keeps the languages whose name starts with the query, ignoring case, and shows them by
     * replacing the adapter's list and refreshing the whole data set. An empty query keeps every
     * entry, because startsWith("") is true.
     */
    public static void filterLanguages(LanguageTranslatorActivity activity, String query) {
        activity.filteredList = new ArrayList<>();
        activity.languageCopy = new ArrayList<>();
        activity.languageCopy.addAll(languages);
        for (Language language : activity.languageCopy) {
            // Prefix match, not substring: query "fr" keeps "French" but drops "Afrikaans". Both
            // sides are lowercased with the default locale.
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                activity.filteredList.add(language);
            }
        }
        LanguageAdapter languageAdapter = activity.adapter;
        // The adapter now holds filteredList itself, not a copy, so the full notify below is what
        // makes the list redraw.
        languageAdapter.items = activity.filteredList;
        languageAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and verified first; setContentView comes only after every
        // required view is confirmed.
        super.onCreate(savedInstanceState);

        // Inflated without a parent because this view becomes the activity's content root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_language_translator, null, false);

        // Every view of the layout must be present; the first missing one is reported
        int missingId;
        LinearLayout adsContainer = null;
        // Each break exits the labeled block with missingId still holding the ID that failed;
        // falling through to the end clears it.
        lookup:
        {
            missingId = R.id.adView;
            if ((AdView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.ads;
            // The ads container is the only looked-up view kept, because the binding needs it for
            // the banner.
            adsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (adsContainer == null) break lookup;
            missingId = R.id.button_process_translation;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.button_source_language;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.button_swap_language;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.button_target_language;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.card_buttons1;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.card_input;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.card_input1234;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.card_language;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.card_language1;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.edittext_source_text;
            if ((EditText) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.fl_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.fr_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.header;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.ic_copy_tr;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.ic_speak;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.iv_arrow;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.iv_arrow1;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.ivBack;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.iv_share;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.rel_buttons;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.rel_top_languages;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.resultBar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.shimmer_view_container1;
            if ((ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.temp;
            if ((Guideline) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.text_translated_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = R.id.toolBarTitle;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            // Zero marks success, because no valid resource ID is zero, so the check below can
            // tell a missing view from none.
            missingId = 0;
        }
        if (missingId != 0) {
            // The resource entry name makes the exception message readable instead of a bare
            // integer ID.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Assumes the layout's root element is a ConstraintLayout; any other root fails this cast.
        ConstraintLayout root = (ConstraintLayout) rootView;
        binding = new LanguageTranslatorBinding(root, adsContainer);

        setContentView(root);

        // The banner goes into the container carried by the binding, which the lookup above proved
        // non-null.
        AdsActivity.loadBannerAd(binding.adsContainer, this);

        appContext = getApplicationContext();

        // These findViewById calls succeed only because setContentView has already attached the
        // verified layout.
        processButton = findViewById(R.id.button_process_translation);
        resultBar = findViewById(R.id.resultBar);
        // The result bar starts hidden; nothing in onCreate shows it again.
        resultBar.setVisibility(View.GONE);
        translatedText = findViewById(R.id.text_translated_text);
        sourceText = findViewById(R.id.edittext_source_text);

        sourceLangText = findViewById(R.id.fl_text);
        targetLangText = findViewById(R.id.fr_text);


        sourceLanguageButton = findViewById(R.id.button_source_language);
        targetLanguageButton = findViewById(R.id.button_target_language);

        swapIcon = findViewById(R.id.button_swap_language);
        speakIcon = findViewById(R.id.ic_speak);
        copyIcon = findViewById(R.id.ic_copy_tr);

        // All six controls share the activity as listener, and onClick tells them apart by view
        // ID.
        processButton.setOnClickListener(this);
        sourceLanguageButton.setOnClickListener(this);
        targetLanguageButton.setOnClickListener(this);
        swapIcon.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
        speakIcon.setOnClickListener(this);

        ProgressDialog progressDialog = new ProgressDialog(this);

        // Back arrow behaves like the system back key, so the speech cleanup in onBackPressed also
        // runs.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a translation; an empty result field shows a toast instead of
                // opening the chooser.
                if (!translatedText.getText().toString().equals("")) {

                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, translatedText.getText().toString());
                    // Wrapping in a chooser makes the system show the app picker each time rather
                    // than reuse a default handler.
                    startActivity(Intent.createChooser(sendIntent, "Share via !!!"));
                } else {
                    Toast.makeText(appContext, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Makes a long translation scroll inside the text view instead of being cut off.
        translatedText.setMovementMethod(new ScrollingMovementMethod());

        // Labels come first from saved preferences; the language list is then parsed from the
        // bundled asset.
        loadLanguageLabels();
        loadOfflineLanguages();
    }

    public final void loadLanguageLabels() {
        // Mode 0 is MODE_PRIVATE; with nothing saved the labels fall back to "English(UK)" and
        // "French".
        String sourceName = getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
        String targetName = getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
        sourceLangText.setText(sourceName);
        targetLangText.setText(targetName);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's ID; an ID with no matching case does nothing.
        switch (view.getId()) {
            case R.id.button_source_language:
                // The source button only shows a toast here; it never changes the stored source
                // language.
                Toast.makeText(this, "Language is only available for English language", Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_target_language:
                // The handler is bound to the main looper, so any work the runnable posts through
                // it runs on the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(new LanguageTranslatorRunnable(this, handler));
                executor.shutdownNow();
                break;
            case R.id.button_swap_language: {
                // rotation() animates to an absolute angle, so alternating 360 and 180 turns the
                // icon on every press; the first press goes from 0 to 360.
                if (swapState == 0) {
                    swapIcon.animate().rotation(360);
                    swapState = 1;
                } else {
                    swapIcon.animate().rotation(180);
                    swapState = 0;
                }

                // All eight values are read before any write, so each write uses the old value.
                // Writing from_ first would make the to_ side copy the already overwritten value.
                String from_lang_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                String from_lang_name = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                String from_lang_flag = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_flag", "fl_gb");
                String from_lang_country_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_country_code", "GB");

                String to_lang_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                String to_lang_name = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                String to_lang_flag = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_flag", "fl_fr");
                String to_lang_country_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "FR");

                // Each from_ key receives the old to_ value. With defaults,
                // en/English(UK)/fl_gb/GB becomes the target and fr/French/fl_fr/FR the source.
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_code", to_lang_code);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_lang_name", to_lang_name);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_flag", to_lang_flag);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "from_country_code", to_lang_country_code);

                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_code", from_lang_code);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_lang_name", from_lang_name);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_flag", from_lang_flag);
                ExecutorsComponentRegistrar.putStringPreference(appContext, "SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE, "to_country_code", from_lang_country_code);

                // Labels are set from the values read above, crossed over, so they match the
                // preferences just written without reading them back.
                targetLangText.setText(from_lang_name);
                sourceLangText.setText(to_lang_name);
                break;
            }
            case R.id.ic_copy_tr:

                // Copying needs a translation; the clip holds the plain text under the label
                // "label".
                if (!translatedText.getText().toString().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.
                            CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", translatedText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext, "Please enter text", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.ic_speak:
                if (!translatedText.getText().toString().equals("")) {
                    // The speaking locale is built from the stored target language and country
                    // codes, e.g. new Locale("fr", "FR").
                    String to_lang_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                    String to_country_code = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "fr");

                    Locale locale = new Locale(to_lang_code, to_country_code);
                    speakText(locale, to_lang_code, translatedText.getText().toString());
                } else {
                    Toast.makeText(appContext, "Please type something...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_process_translation:
                // The trim check also rejects whitespace-only input: "   " passes the first test
                // but trims to empty, so it gets the toast.
                if (sourceText.getText().toString().equals("") || sourceText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "No text found..", Toast.LENGTH_SHORT).show();
                } else {
                    // The translation work runs from onDismiss, that is, after the interstitial
                    // shown below is closed.
                    new AdsActivity(this, new DismissListener() {
                        @Override
                        public void onDismiss() {
                            // The source text is read again at dismiss time, so edits made while
                            // the ad was up are included, trimmed.
                            String key = sourceText.getText().toString().trim();

                            boolean connectionAvailable = false;
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            // A network that is only connecting still counts as online here.
                            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
                                connectionAvailable = true;

                            if (connectionAvailable) {
                                String sourceLang = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                                String targetLang = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                // Source and target codes come from preferences with "en" and "fr"
                                // as defaults, paired with the trimmed text.
                                TranslateRequest request = new TranslateRequest(sourceLang, targetLang, key);

                                try {
                                    // Hides the keyboard using the focused view's window token;
                                    // with nothing focused the step is skipped, and failures are
                                    // only printed.
                                    View view = LanguageTranslatorActivity.this.getCurrentFocus();
                                    if (view != null) {
                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }

                                // The callback holds this activity so the result can be delivered
                                // back to this screen.
                                request.callback = new LanguageTranslationCallback(LanguageTranslatorActivity.this);

                            } else {
                                // Offline translation stops here with a toast if either stored
                                // code is absent from ML Kit's language list; the source is
                                // checked before the target.
                                if (getUnsupportedLanguage()!= null){
                                    Toast.makeText(LanguageTranslatorActivity.this, getUnsupportedLanguage() +" is not supported offline", Toast.LENGTH_SHORT).show();
                                } else {


                                    String fromSrc = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                                    String toSrc = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");



                                    boolean available = false;

                                    // Both trimmed codes must appear in SplashActivity.itemList
                                    // for the on-device translator to run directly.
                                    if (SplashActivity.itemList.contains(fromSrc.trim()) && SplashActivity.itemList.contains(toSrc.trim())) {
                                        available = true;
                                    }

                                    if (!available) {
                                        String sourceLangName;

                                        String sourceLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                                        String targetLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                        String currentSourceLangName = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                                        String currentTargetLangName = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");

                                        // Picks which language the dialog names. If the source is
                                        // listed but the target is not, the target is named: from
                                        // en to fr with only en listed gives "French Language not
                                        // available". If the source is not listed, the source name
                                        // is used and the source code is kept.
                                        if (SplashActivity.itemList.contains(sourceLangCode.trim())) {

                                            if (!SplashActivity.itemList.contains(targetLangCode.trim())) {
                                                sourceLangCode = targetLangCode;
                                                sourceLangName = currentTargetLangName;

                                            } else {
                                                sourceLangCode = "";
                                                sourceLangName = "";
                                            }
                                        } else {
                                            sourceLangName = currentSourceLangName;
                                        }

                                        String finalSourceLangName = sourceLangName;
                                        String finalSourceLangCode = sourceLangCode;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LanguageTranslatorActivity.this);
                                        // Not cancelable, so the dialog closes only through YES or
                                        // Cancel.
                                        builder.setCancelable(false);
                                        builder.setTitle(sourceLangName + " Language not available");
                                        builder.setMessage("Do you want to download offline translation model?");
                                        // The YES listener receives the code and name chosen
                                        // above, so it acts on the same language the title names.
                                        builder.setPositiveButton("YES", new LanguageOfflineTranslationClickListener(LanguageTranslatorActivity.this, finalSourceLangCode, finalSourceLangName))
                                                .setNegativeButton("Cancel", new NoOpDialogCancelListener());
                                        builder.create().show();
                                    } else {
                                        try {
                                            View view1 = LanguageTranslatorActivity.this.getCurrentFocus();
                                            if (view1 != null) {
                                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                                            }
                                        } catch (Exception ignored) {
                                            ignored.printStackTrace();
                                        }

                                        // Codes are read again here and must be non-null before
                                        // they are passed to the translator options builder.
                                        String sourceLang = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
                                        String targetLang = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                        Objects.requireNonNull(sourceLang, "null reference");
                                        Objects.requireNonNull(targetLang, "null reference");

                                        // A new translator client is built for every request with
                                        // the stored source and target codes.
                                        Translator offlineTranslator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage(sourceLang).setTargetLanguage(targetLang).build());

                                        // This path sends the untrimmed field text, while the
                                        // online path uses the trimmed key.
                                        Task<String> translateTask = offlineTranslator.translate(sourceText.getText().toString());
                                        // Success hands the translated string to ShowTextCallback;
                                        // failures go to the shared BlobMetadataReader.INSTANCE
                                        // listener.
                                        translateTask.addOnSuccessListener(new ShowTextCallback(LanguageTranslatorActivity.this));
                                        translateTask.addOnFailureListener(BlobMetadataReader.INSTANCE);
                                        // The completion listener runs after both success and
                                        // failure, so the translator is closed in either case.
                                        translateTask.addOnCompleteListener(task -> offlineTranslator.close());
                                    }
                                }
                            }
                        }
                    }).showInterstitial(LanguageTranslatorActivity.this);
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==1001 && resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 12:
                    String sourceLangName = getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "English(UK)");
                    sourceLangText.setText(sourceLangName);
                    break;

                case 21:
                    String targetLangName = getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French");
                    targetLangText.setText(targetLangName);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // The parent call runs first; afterwards speech is stopped only when both the engine and a
        // player exist, and the player is released only if the engine was mid-utterance.
        super.onBackPressed();
        if (mediaPlayer != null && textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                mediaPlayer.release();
            } else {
                textToSpeech.stop();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The engine and the last player are released for good once the screen is gone.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public final void onResume() {
        // Labels are reloaded here so choices written to preferences while the screen was away
        // show on return.
        super.onResume();
        loadLanguageLabels();
        // The same launch intent is read on every resume, so a non-empty "textInside" extra sets
        // the field again each time the screen comes back.
        String intentText = getIntent().getStringExtra("textInside");
        if (intentText != null && !intentText.equals("")) {
            sourceText.setText(intentText);
        }
    }

    /**
     * Inner class, so each adapter is tied to this activity instance, which the activity field
     * below exposes.
     */
    public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Language> items;
        public Context context;
        public LanguageTranslatorActivity activity = LanguageTranslatorActivity.this;

        /**
         * Copies the given list into a new one, so later changes to the caller's list do not reach
         * the adapter; filterLanguages later replaces items outright.
         */
        public LanguageAdapter(Context context, ArrayList<Language> items) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @Override
        public final int getItemCount() {
            // Counts the current items list, which after filtering is the filtered list.
            return this.items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
            return new LanguageViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
            // Binds the language name of the item at this position in the current list.
            languageHolder.textView.setText(this.items.get(position).name);
            // A new click listener per bind carries the adapter and the position at bind time, so
            // a recycled row gets a listener matching its current item.
            languageHolder.cardView.setOnClickListener(new LanguageListClickListener(this, position));

        }

        /**
         * Caches the name text and the clickable card of one row so binding does not search the
         * row again.
         */
        public final class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public CardView cardView;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.lang_text);
                cardView = itemView.findViewById(R.id.lang_layout);
            }
        }
    }

    /**
     * Releases any earlier player before a new one takes its place, then delegates the actual
     * speaking to speakWithFallback.
     */
    public final void speakText(final Locale locale, final String def_lang_code, final String text) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        speakWithFallback(locale, def_lang_code, text);
    }

    public final void speakWithFallback(Locale locale, String defLangCode, String text) {
        // The first call only creates the engine. Initialization is asynchronous, so the locale,
        // code and text go to LanguageTtsInitListener to continue once the engine is ready.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(LanguageTranslatorActivity.this, new LanguageTtsInitListener(this, locale, defLangCode, text));
        } else {
            // Later calls ask the existing engine to switch locale; its result decides between the
            // device voice and the streamed fallback.
            int res = textToSpeech.setLanguage(locale);
            if (res == TextToSpeech.LANG_NOT_SUPPORTED || res == TextToSpeech.LANG_MISSING_DATA) {
                // The device voice cannot speak this language, so stream the speech instead
                try {
                    // The stream address is built from the text and the plain language code, not
                    // the full locale.
                    String url = AppState.getSpeechUrl(text, defLangCode);
                    // Any current player is stopped if playing and released before a new one is
                    // created, so two streams never hold the player field at once.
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
                    // Preparation runs without blocking the UI thread; the listeners below handle
                    // start, error and release once it finishes.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new LanguageTranslatorPlaybackStartListener());
                    mediaPlayer.setOnErrorListener(new LogErrorListener());
                    mediaPlayer.setOnCompletionListener(new LanguageTranslatorReleaseOnCompletion());
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textToSpeech.isSpeaking();
                textToSpeech.stop();
                if (textToSpeech != null) {
                    String textId = "" + this.hashCode();
                    // QUEUE_FLUSH drops anything still queued. The utterance ID is this activity's
                    // hash code, so it is the same for every call made from this screen.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, textId);
                }
            }
        }
    }


    /**
     * Each entry of the "data" array must have id, language_code, country_code, language and flag.
     * A missing key or bad type throws JSONException, which is caught here. Entries parsed before
     * the failing one stay in languages.
     */
    public final void loadOfflineLanguages() {
        // Clearing first keeps the static list from collecting duplicate entries when another
        // onCreate loads it again.
        languages.clear();

        try {
            // The whole asset text is parsed as one object whose "data" key holds the array of
            // entries.
            JSONObject jsonObject = new JSONObject(loadJsonFromAsset());
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject obj = jsonArray.getJSONObject(i);

                int id = obj.getInt("id");
                String languageCode = obj.getString("language_code");
                String countryCode = obj.getString("country_code");
                String language = obj.getString("language");
                String flag = obj.getString("flag");

                // The constructor takes id, name, language code, country code and flag, in that
                // order, not the JSON key order.
                languages.add(new Language(id, language, languageCode, countryCode, flag));
            }
            // Logs the whole list with an empty tag.
            Log.d("", languages + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public final String loadJsonFromAsset() {
        String json;
        // Declared outside the try so the catch can log how many bytes were read before the
        // failure; it stays 0 if open or read threw.
        int bytes = 0;

        try {
            InputStream is = getApplicationContext().getAssets().open("offline_languages.json");

            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            bytes = is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            Log.d("bytes ", "loadJSONFromAsset: " + bytes);
            return null;
        }
        return json;
    }



    /**
     * Returns the stored display name of the first language code that is not in ML Kit's
     * TranslateLanguage.getAllLanguages(), checking the source before the target, or null when
     * both are listed. With the defaults en and fr both listed, it returns null. A missing name
     * falls back to "en" or "fr".
     */
    public final String getUnsupportedLanguage () {
        String sourceLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_code", "en");
        String targetLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
        if (!TranslateLanguage.getAllLanguages().contains(sourceLangCode)){
            return appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("from_lang_name", "en");
        } else if (!TranslateLanguage.getAllLanguages().contains(targetLangCode)){
            return appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "fr");
        } else {
            return null;
        }
    }
}
