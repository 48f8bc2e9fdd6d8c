/*
 * Turns a photo or gallery image into editable English text and translates it into the saved
 * target language. onCreate checks the layout, wires the buttons and opens the camera or gallery
 * at once through openImagePicker. onActivityResult passes the picture to the cropper and runs the
 * cropped bitmap through the vision TextRecognizer, which fills the source edit text. After an
 * interstitial ad is dismissed, a process click translates that text online through
 * TranslateRequest or offline through an ML Kit Translator; the copy, share and speak buttons then
 * act on the translated text. Language codes and names are read again from the
 * "SPEAKANDTRANSLATEAMA" shared preferences at each use, and the static language list is loaded
 * from an asset for the picker adapter.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import handlers.TranslationErrorHandler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listeners.ImageToTextCompletionListener;
import app.listeners.ImageToTextAudioErrorListener;
import app.listeners.AudioPreparedListener;
import app.listeners.ImageToTextTtsInitListener;
import app.listeners.ImageToTextCloseClickListener;
import app.listeners.ImageToTextEditorActionListener;
import app.listeners.ImageToTextTranslationCallback;
import app.listeners.DismissDialogClickListener;
import app.listeners.ImageToTextOfflineTranslationClickListener;
import app.listeners.ImageToTextResultListener;
import app.listeners.LanguageItemClickListener;

import databinding.ActivityImageToTextBinding;

import ads.AdsActivity;
import ads.DismissListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.model.Language;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AppState;
import app.core.TranslateRequest;

/**
 * Acts as its own click listener for every button except back, which gets
 * ImageToTextCloseClickListener; onClick tells the buttons apart by view id.
 */
public class ImageToTextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Application context, assigned in onCreate before updateLanguageLabels runs, because that
     * method and most preference reads go through it.
     */
    public Context appContext;
    public ActivityImageToTextBinding binding;
    /**
     * Request code used when only CAMERA is asked for, which happens on API 33 and up.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 11;
    /**
     * Request code for the permission requests below API 33. The same value, 12, is also the
     * request code of the camera capture in openImagePicker, which is why onActivityResult checks
     * this constant to recognize a finished capture.
     */
    private static final int REQUEST_PERMISSION_CODE = 12;
    public ImageView cameraButton, copyButton, speakButton, shareButton;
    public CardView processButton;
    public ConstraintLayout resultBar;
    public TextView resultText, sourceLanguageText, targetLanguageText;
    /**
     * MediaStore entry inserted just before a camera capture; the camera writes the photo there
     * and onActivityResult crops it from this field.
     */
    public Uri imageUri;
    /**
     * Player for the spoken-result fallback; speakText replaces it on each call and onDestroy
     * releases it.
     */
    public MediaPlayer mediaPlayer;
    public RelativeLayout sourceLanguageButton, targetLanguageButton;
    public EditText sourceEditText;
    /**
     * Built once in onCreate and used for every cropped image; when it is not operational the edit
     * text shows an error message instead of recognized text.
     */
    public TextRecognizer textRecognizer;
    /**
     * Created on the first speak request, then reused for later ones; shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * "camera" or "gallery" from the launching intent's "Value" extra, or restored from saved
     * state. When it is null or holds another value, openImagePicker falls back to
     * AppState.imageSourceType.
     */
    public String imageSource;
    /**
     * 1 while a picker started by the camera button is pending, 0 otherwise, and reset in
     * onResume. A cancelled pick closes the screen only when this is not 1, so a cancel from the
     * automatic launch in onCreate leaves the activity but a cancel after a button press does not.
     */
    public int imageSourceMode = 0;

    /**
     * Must be non-null before filterLanguages runs, since that method writes straight into its
     * items.
     */
    public LanguageAdapter languageAdapter;
    /**
     * This list is static, so it outlives this activity; loadLanguages refills it from the asset.
     */
    public static ArrayList<Language> languages = new ArrayList<>();
    /**
     * Rebuilt on each filterLanguages call: allLanguages is a fresh copy of the static list and
     * filteredLanguages holds the matches.
     */
    public ArrayList<Language> filteredLanguages, allLanguages;
    public Dialog dialog;
    public RecyclerView recyclerView;

    /**
     * Keeps the languages whose name starts with the query, ignoring case, and gives the result to
     * the adapter. For example, query "ge" keeps an entry named "German" but not "Portuguese". An
     * empty query keeps every entry, because every string starts with "". The adapter's items are
     * replaced rather than merged, so repeated calls never accumulate rows.
     */
    public static void filterLanguages(ImageToTextActivity activity, String query) {
        activity.filteredLanguages = new ArrayList<>();
        activity.allLanguages = new ArrayList<>();
        activity.allLanguages.addAll(languages);
        for (Language language : activity.allLanguages) {
            if (language.name.toLowerCase().startsWith(query.toLowerCase())) {
                activity.filteredLanguages.add(language);
            }
        }
        LanguageAdapter adapter = activity.languageAdapter;
        adapter.items = activity.filteredLanguages;
        // The whole list was swapped, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the required ids can be checked before it becomes the
        // content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_imagetotext, null, false);
        // every view the layout requires must be present
        LinearLayout ads = null;
        // Holds the first id found missing in the chain below; 0 means all were present, since
        // Android resource ids are never 0.
        int missingId = 0;
        if (ViewBindings.findChildViewById(rootView, R.id.adView) == null) {
            missingId = R.id.adView;
        } else if ((ads = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ads)) == null) {
            missingId = R.id.ads;
        } else if (ViewBindings.findChildViewById(rootView, R.id.button_camera) == null) {
            missingId = R.id.button_camera;
        } else if (ViewBindings.findChildViewById(rootView, R.id.button_process_translation_st) == null) {
            missingId = R.id.button_process_translation_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.button_source_language_st) == null) {
            missingId = R.id.button_source_language_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.button_swap_language_st) == null) {
            missingId = R.id.button_swap_language_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.button_target_language_st) == null) {
            missingId = R.id.button_target_language_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.card_buttons1) == null) {
            missingId = R.id.card_buttons1;
        } else if (ViewBindings.findChildViewById(rootView, R.id.card_input) == null) {
            missingId = R.id.card_input;
        } else if (ViewBindings.findChildViewById(rootView, R.id.card_input1234) == null) {
            missingId = R.id.card_input1234;
        } else if (ViewBindings.findChildViewById(rootView, R.id.card_language) == null) {
            missingId = R.id.card_language;
        } else if (ViewBindings.findChildViewById(rootView, R.id.card_language1) == null) {
            missingId = R.id.card_language1;
        } else if (ViewBindings.findChildViewById(rootView, R.id.edittext_source_text_st) == null) {
            missingId = R.id.edittext_source_text_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.fl_texts_st) == null) {
            missingId = R.id.fl_texts_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.fr_texts_st) == null) {
            missingId = R.id.fr_texts_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.header) == null) {
            missingId = R.id.header;
        } else if (ViewBindings.findChildViewById(rootView, R.id.ic_copy_tr_st) == null) {
            missingId = R.id.ic_copy_tr_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.ic_speak_st) == null) {
            missingId = R.id.ic_speak_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.iv_arrow) == null) {
            missingId = R.id.iv_arrow;
        } else if (ViewBindings.findChildViewById(rootView, R.id.iv_arrow1) == null) {
            missingId = R.id.iv_arrow1;
        } else if (ViewBindings.findChildViewById(rootView, R.id.ivBack) == null) {
            missingId = R.id.ivBack;
        } else if (ViewBindings.findChildViewById(rootView, R.id.iv_share) == null) {
            missingId = R.id.iv_share;
        } else if (ViewBindings.findChildViewById(rootView, R.id.rel_buttons) == null) {
            missingId = R.id.rel_buttons;
        } else if (ViewBindings.findChildViewById(rootView, R.id.rel_top_languages) == null) {
            missingId = R.id.rel_top_languages;
        } else if (ViewBindings.findChildViewById(rootView, R.id.resultBar_st) == null) {
            missingId = R.id.resultBar_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container1) == null) {
            missingId = R.id.shimmer_view_container1;
        } else if (ViewBindings.findChildViewById(rootView, R.id.temp) == null) {
            missingId = R.id.temp;
        } else if (ViewBindings.findChildViewById(rootView, R.id.text_translated_text_st) == null) {
            missingId = R.id.text_translated_text_st;
        } else if (ViewBindings.findChildViewById(rootView, R.id.toolBarTitle) == null) {
            missingId = R.id.toolBarTitle;
        }
        // Only the first missing id in the chain is reported, by its full resource name, and the
        // activity stops before setContentView.
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ActivityImageToTextBinding((ConstraintLayout) rootView, ads);
        Log.d("", "onCreate: ImageToText");
        // The banner is loaded into the ads container checked above, before the content view is
        // set.
        AdsActivity.loadBannerAd(binding.ads, this);
        setContentView(binding.root);
        // A fresh start reads the source choice from the intent; a recreation reads the value that
        // onSaveInstanceState stored under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                imageSource = null;
            } else {
                imageSource = extras.getString("Value");
            }
        } else {
            imageSource = (String) savedInstanceState.getSerializable("Value");
        }
        // Must come before updateLanguageLabels at the end of onCreate, which reads preferences
        // through this context.
        appContext = getApplicationContext();
        processButton = findViewById(R.id.button_process_translation_st);

        resultBar = findViewById(R.id.resultBar_st);
        // Hidden at start. The first camera-button press shows it instead of opening the picker
        // (see onClick).
        resultBar.setVisibility(View.GONE);
        resultText = findViewById(R.id.text_translated_text_st);
        sourceEditText = findViewById(R.id.edittext_source_text_st);
        sourceLanguageText = findViewById(R.id.fl_texts_st);
        targetLanguageText = findViewById(R.id.fr_texts_st);
        sourceLanguageButton = findViewById(R.id.button_source_language_st);
        targetLanguageButton = findViewById(R.id.button_target_language_st);
        cameraButton = findViewById(R.id.button_camera);
        copyButton = findViewById(R.id.ic_copy_tr_st);
        speakButton = findViewById(R.id.ic_speak_st);
        shareButton = findViewById(R.id.iv_share);
        cameraButton.setOnClickListener(this);
        processButton.setOnClickListener(this);
        sourceLanguageButton.setOnClickListener(this);
        targetLanguageButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        speakButton .setOnClickListener(this);
        // One recognizer serves every image this activity scans.
        textRecognizer = new TextRecognizer.Builder(this).build();
        findViewById(R.id.ivBack).setOnClickListener(new ImageToTextCloseClickListener(this));
        // The picker opens straight away. startActivityForResult returns at once, so the remaining
        // setup still runs before the chosen image comes back.
        openImagePicker();
        sourceEditText.setOnEditorActionListener(new ImageToTextEditorActionListener(this));

        // Lets a long translation scroll inside the text view.
        resultText.setMovementMethod(new ScrollingMovementMethod());
        updateLanguageLabels();
        // Refills the static list each time the activity is created.
        loadLanguages();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            boolean isCameraPermission, isWriteStoragePermission, isReadStoragePermission;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.CAMERA.equals(permission)) {
                    isCameraPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    isWriteStoragePermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    isReadStoragePermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
        }
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            boolean isCameraPermission;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.CAMERA.equals(permission)) {
                    isCameraPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Each case ends with its own return, so no case falls through into the next.
        switch (view.getId()) {
            case R.id.button_camera:
                // On API 33 and up only CAMERA is required. Below that, either storage permission
                // is enough, and when both are missing CAMERA and storage are requested under
                // REQUEST_PERMISSION_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (!hasCameraPermission) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                        return;
                    }
                    // Marks the coming pick as started from the button, so cancelling it does not
                    // close the screen.
                    imageSourceMode = 1;
                    try {
                        // the click that reveals the result bar ends here without opening the picker
                        if (resultBar != null) {
                            if (resultBar.getVisibility() != View.VISIBLE) {
                                resultBar.setVisibility(View.VISIBLE);
                                throw new NullPointerException();
                            }
                        } else {
                            resultBar = findViewById(R.id.resultBar_st);
                            if (resultBar.getVisibility() != View.VISIBLE) {
                                resultBar.setVisibility(View.VISIBLE);
                                throw new NullPointerException();
                            }
                        }
                        // Reached only once the result bar is already visible, so each press after
                        // the first one opens the picker.
                        openImagePicker();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (!(hasStoragePermission || hasReadPermission)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                        return;
                    }
                    imageSourceMode = 1;
                    try {
                        // the click that reveals the result bar ends here without opening the picker
                        if (resultBar != null) {
                            if (resultBar.getVisibility() != View.VISIBLE) {
                                resultBar.setVisibility(View.VISIBLE);
                                throw new NullPointerException();
                            }
                        } else {
                            resultBar = findViewById(R.id.resultBar_st);
                            if (resultBar.getVisibility() != View.VISIBLE) {
                                resultBar.setVisibility(View.VISIBLE);
                                throw new NullPointerException();
                            }
                        }
                        openImagePicker();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            case R.id.button_process_translation_st:
                // Translation runs only after the interstitial is dismissed; the whole flow lives
                // in onDismiss.
                new AdsActivity(this, new DismissListener() {
                    @Override
                    public void onDismiss() {
                        String textToTranslate = sourceEditText.getText().toString();
                        // Only empty text stops here; text made of whitespace alone still goes on
                        // to translation.
                        if (textToTranslate.equals("")) {
                            Toast.makeText(ImageToTextActivity.this, "No text found..", Toast.LENGTH_SHORT).show();
                        } else {
                            // Network state picks the path: connected or still connecting means
                            // the online request, anything else means ML Kit offline translation.
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                            if (isConnected) {
                                // Scanning supports English only, so both paths fix the source to
                                // "en"; the target comes from "to_lang_code" and defaults to "fr".
                                String sourceLangCode = "en";
                                String targetLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                Log.d("", "callTranslateApi: present");
                                // The request gets the source code, target code and text, and
                                // ImageToTextTranslationCallback is attached as its callback for
                                // the result.
                                new TranslateRequest(sourceLangCode, targetLangCode, textToTranslate).callback = new ImageToTextTranslationCallback(ImageToTextActivity.this);
                            } else {
                                // A non-null name means ML Kit has no model for the target code,
                                // so the user is told and nothing is translated.
                                String unsupportedLanguage = findUnsupportedOfflineLanguage();
                                if (unsupportedLanguage != null) {
                                    Toast.makeText(ImageToTextActivity.this,unsupportedLanguage + " is not supported offline", Toast.LENGTH_SHORT).show();
                                } else {
                                    String targetLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                    // A target code listed in SplashActivity.itemList is
                                    // translated on the device right away; any other code gets the
                                    // download dialog instead.
                                    if (SplashActivity.itemList.contains(targetLangCode.trim())) {
                                        try {
                                            // The keyboard is hidden first so it does not cover
                                            // the result.
                                            View currentFocus = ImageToTextActivity.this.getCurrentFocus();
                                            if (currentFocus != null) {
                                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Log.d("", "executeTranslationOffline: present");
                                        String targetLang = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                        Objects.requireNonNull(targetLang, "null reference");
                                        // A new Translator is made for each click and closed by
                                        // the complete listener below, which runs after success
                                        // and after failure alike.
                                        Translator translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage("en").setTargetLanguage(targetLang).build());
                                        String sourceText = sourceEditText.getText().toString();
                                        Task<String> finalResponseTranslated = translator.translate(sourceText);
                                        finalResponseTranslated.addOnSuccessListener(new ImageToTextResultListener(ImageToTextActivity.this));
                                        // Failures go to a shared handler instance instead of one
                                        // tied to this activity.
                                        finalResponseTranslated.addOnFailureListener(TranslationErrorHandler.INSTANCE);
                                        finalResponseTranslated.addOnCompleteListener(task -> translator.close());
                                    } else {
                                        String fromLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("from_lang_code", "en");
                                        String toLangCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_lang_code", "fr");
                                        appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("from_lang_name", "us");
                                        String toLangName = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_lang_name", "us");

                                        if (SplashActivity.itemList.contains(fromLangCode.trim())) {
                                            SplashActivity.itemList.contains(toLangCode.trim());
                                        }
                                        // The dialog cannot be dismissed by tapping outside it.
                                        // YES passes the target code and name to
                                        // ImageToTextOfflineTranslationClickListener, and Cancel
                                        // only closes the dialog.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ImageToTextActivity.this);
                                        builder.setCancelable(false);
                                        builder.setTitle("Language not available");
                                        builder.setMessage("Do you want to download offline translation model?");
                                        builder.setPositiveButton("YES", new ImageToTextOfflineTranslationClickListener(ImageToTextActivity.this, toLangCode, toLangName)).setNegativeButton("Cancel", new DismissDialogClickListener());
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }).showInterstitial(this);
                return;
            case R.id.button_source_language_st:
                // The source stays English, so this button only explains why it cannot be changed.
                Toast.makeText(this, "Image Scan is only available for English language", Toast.LENGTH_SHORT).show();
                return;
            case R.id.button_target_language_st: {
                // The target-language work runs on a background thread in ImageToTextRunnable,
                // with a main-looper Handler for posting back to the UI thread. The executor
                // serves this single task and is shut down right after the task is handed in.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new ImageToTextRunnable(this, handler));
                executor.shutdownNow();
                return;
            }
            case R.id.ic_copy_tr_st:
                try {
                    // Copy acts on the translated text, not the source; an empty result only shows
                    // a toast.
                    if (!resultText.getText().toString().equals("")) {
                        ClipboardManager myClipboard;
                        ClipData myClip;
                        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        myClip = ClipData.newPlainText("label", resultText.getText().toString());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(appContext, "Please enter text", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return;
            case R.id.ic_speak_st:
                // Both outer branches read the same preferences and call speakText. The only
                // difference is that a player that is still playing makes the press show "Please
                // wait..." instead.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        Toast.makeText(appContext, "Please wait...", Toast.LENGTH_SHORT).show();
                    } else {
                        if (resultText.getText().toString().equals("")) {
                            Toast.makeText(appContext, "Please type something...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                String toLanguageCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                                String toCountryCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "fr");
                                // Built from the saved language and country codes; for example,
                                // "fr" and "fr" give the locale fr_FR, because Locale upper-cases
                                // the country.
                                Locale locale = new Locale(toLanguageCode, toCountryCode);
                                speakText(locale, toLanguageCode, resultText.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (resultText.getText().toString().equals("")) {
                        Toast.makeText(appContext, "Please type something...", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String toLanguageCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
                            String toCountryCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_country_code", "fr");
                            Locale locale = new Locale(toLanguageCode, toCountryCode);
                            speakText(locale, toLanguageCode, resultText.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case R.id.iv_share:
                try {
                    if (!resultText.getText().toString().equals("")) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, resultText.getText().toString());
                        // A chooser is shown so the user picks the receiving app each time.
                        startActivity(Intent.createChooser(shareIntent, "Share via !!!"));
                    } else {
                        Toast.makeText(appContext, "Please enter text", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Speaks text in the given locale, trying the device TTS engine first and streaming audio from
     * AppState.getSpeechUrl when the engine lacks that language. On the first call the engine does
     * not exist yet, so it is constructed with ImageToTextTtsInitListener, which receives the
     * locale, code and text to use once the engine is ready. Later calls reuse the engine. The
     * previous MediaPlayer is released at the start of each call, so only one player is held at a
     * time.
     */
    public final void speakText(Locale locale, String language, String text) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, new ImageToTextTtsInitListener(this, locale, language, text));
        } else {
            // setLanguage reports whether the locale is usable; missing data or no support
            // switches to network audio.
            int result = textToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                try {
                    String filePath = AppState.getSpeechUrl(text, language);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(filePath);
                    // prepareAsync returns at once; the prepared listener receives the player when
                    // it is ready, and the error and completion listeners report back to this
                    // activity.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(AudioPreparedListener.INSTANCE);
                    mediaPlayer.setOnErrorListener(new ImageToTextAudioErrorListener(ImageToTextActivity.this));
                    mediaPlayer.setOnCompletionListener(new ImageToTextCompletionListener(ImageToTextActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textToSpeech.stop();
                if (textToSpeech != null) {
                    String utteranceId = String.valueOf(hashCode());
                    // QUEUE_FLUSH drops anything still queued, so a new press replaces earlier
                    // speech; the activity's hash code serves as the utterance id.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                }
            }
        }
    }

    /**
     * Launches the camera or gallery once the permission for this API level is held; otherwise it
     * asks for that permission and returns. The choice comes from imageSource when it is "camera"
     * or "gallery", then from AppState.imageSourceType, and nothing is launched if neither
     * matches. The camera result comes back under 12 and the gallery result under 21, the two
     * codes onActivityResult tells apart.
     */
    public final void openImagePicker() {
        // API 33 and up need CAMERA and API 23 to 32 need WRITE_EXTERNAL_STORAGE. Older versions
        // grant permissions at install, so no check runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (!hasCameraPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            } else if (imageSource != null) {
                if (imageSource.equals("camera")) {
                    // A MediaStore row is inserted first so its Uri can be handed to the camera as
                    // EXTRA_OUTPUT; the full-size photo is written there, and imageUri keeps it
                    // for the crop step.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Image");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Request code 12 equals REQUEST_PERMISSION_CODE, which is the constant
                    // onActivityResult checks for a finished capture.
                    startActivityForResult(cameraIntent, 12);
                } else if (imageSource.equals("gallery")) {
                    // ACTION_PICK over external images; the result's data Uri points to the chosen
                    // image.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, 21);
                } else if (AppState.imageSourceType.equals("camera")) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Image");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 12);
                } else if (AppState.imageSourceType.equals("gallery")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, 21);
                }
            } else {
                if (AppState.imageSourceType.equals("camera")) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Image");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 12);
                } else if (AppState.imageSourceType.equals("gallery")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, 21);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                // Only storage is requested here, under REQUEST_PERMISSION_CODE.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            } else {
                if (imageSource != null) {
                    if (imageSource.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (imageSource.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    } else if (AppState.imageSourceType.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (AppState.imageSourceType.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    }
                } else {
                    if (AppState.imageSourceType.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (AppState.imageSourceType.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    }
                }
            }
        } else {
            // Below API 23 the same source choice runs with no permission check.
            if (imageSource != null) {
                    if (imageSource.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (imageSource.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    } else if (AppState.imageSourceType.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (AppState.imageSourceType.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    }
                } else {
                    if (AppState.imageSourceType.equals("camera")) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Image");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image T0 Text");
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 12);
                    } else if (AppState.imageSourceType.equals("gallery")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 21);
                    }
                }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop screens opened from here show their guidelines.
        CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            if (imageSourceMode != 1) {
                onBackPressed();
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE && resultCode == RESULT_OK) {
            if (imageUri != null) {
                CropImageOptions imageCropFromGallery = new CropImageOptions();
                imageCropFromGallery.guidelines = mGuidelines;
                imageCropFromGallery.validate();
                imageCropFromGallery.validate();
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", imageCropFromGallery);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, 203);
                // Asks the system media scanner to index the image so it shows up in the gallery.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(imageUri);
                sendBroadcast(mediaScanIntent);
            }
        }
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                // A gallery pick brings its own Uri in data; this local variable hides the
                // imageUri field inside this block.
                Uri imageUri = data.getData();
                Log.d("TAG", "onActivityResult: value of  imageUri is:" + imageUri);
                if (imageUri != null) {
                    CropImageOptions imageCropFromGallery = new CropImageOptions();
                    imageCropFromGallery.guidelines = mGuidelines;
                    imageCropFromGallery.validate();
                    imageCropFromGallery.validate();
                    Intent intent = new Intent();
                    intent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", imageCropFromGallery);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(this.imageUri);
                    sendBroadcast(mediaScanIntent);
                }
            }
        } else if (requestCode == 203) {
            CropImageView.CropResult result = null;
            Bitmap bitmap = null;
            if (data != null) {
                // The crop library returns its result as a parcelable extra under this key; data
                // can be null, and then result stays null.
                result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the crop result's Uri points to the cropped image, which is decoded
                // at reduced size before recognition.
                Uri resultUri = result.getUri();
                try {
                    bitmap = decodeSampledBitmap(this, resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode (null bitmap) ends in the same message as a recognizer that is
                // not operational.
                if (textRecognizer.isOperational() && bitmap != null) {
                    Log.d("", "onActivityResult: detector.isOperational() if condition");
                    SparseArray<TextBlock> textBlocks = textRecognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
                    // text collects each block's value followed by a blank line. For example, two
                    // blocks "Hello" and "World" give "Hello\n\nWorld\n\n", and one more "\n" is
                    // added when it is set on the edit text.
                    String text = "";
                    String lines = "";
                    String words = "";
                    // valueAt walks the sparse array by index, in ascending key order, so the
                    // blocks are joined in that order.
                    for (int i = 0; i < textBlocks.size(); i++) {
                        TextBlock block = textBlocks.valueAt(i);
                        text = text + block.getValue() + "\n\n";
                        for (Text line : (ArrayList<Text>) (ArrayList) block.getComponents()) {
                            lines = lines + line.getValue() + "\n";
                            for (Text element : line.getComponents()) {
                                words = words + element.getValue();
                            }
                        }
                    }
                    // No blocks means nothing was recognized, and the edit text keeps its previous
                    // contents.
                    if (textBlocks.size() == 0) {
                        Toast.makeText(this, "Please Scan English Text", Toast.LENGTH_SHORT).show();
                    } else {
                        sourceEditText.setText(text + "\n");
                        Log.d("error", "onActivityResult: got");
                    }
                } else {
                    sourceEditText.setText("Could not set up the detector!");
                }
            } else if (resultCode == 204) {
                Objects.requireNonNull(result);
                Log.d("error", "onActivityResult: notext");
            }
        } else if (requestCode == 21) {
            targetLanguageText.setText(getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "French"));
        }
    }

    /**
     * Reads the image twice through the content resolver: first only its bounds, then the pixels
     * with an inSampleSize derived from them, so large photos load at a fraction of their size.
     * For a 2400x1800 image, widthScale is 4 and heightScale is 3; the smaller wins, so
     * inSampleSize is 3. If either side is under 600 the scale is 0, which BitmapFactory treats
     * like 1, so the image decodes at full size. Taking the minimum keeps both sides at least
     * about 600 for images that large.
     */
    public final Bitmap decodeSampledBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // try-with-resources closes each stream. The bounds pass consumes the first stream, so a
        // second one is opened for the pixels.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int desiredWidth = 600;
        int desiredHeight = 600;
        int widthScale = options.outWidth / desiredWidth;
        int heightScale = options.outHeight / desiredHeight;
        int scale = Math.min(widthScale, heightScale);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Returns null when the stream cannot be decoded; onActivityResult checks for that
            // case.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The source label is fixed to English, matching the English-only scan; the target label shows
     * "to_lang_name", or "French" when that is unset. Runs in onCreate and on each onResume, so a
     * target picked elsewhere appears on return.
     */
    public final void updateLanguageLabels() {
        appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_lang_name", "en");
        appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_country_code", "GB");
        String defaultTargetLangName = "French";
        String targetLangName = getApplicationContext().getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE).getString("to_lang_name", defaultTargetLangName);
        String sourceLangName = "English";
        sourceLanguageText.setText(sourceLangName);
        targetLanguageText.setText(targetLangName);
    }

    @Override
    public final void onBackPressed() {
        if (textToSpeech != null) {
            boolean b = textToSpeech.isSpeaking();
            Log.d("value of b is" + b, "");

            if (b) {
                textToSpeech.stop();
                Log.d("value of b is" + b, "");
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } else {
                textToSpeech.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared after onActivityResult has read it, so each camera-button press has to set it
        // again.
        imageSourceMode = 0;
        updateLanguageLabels();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keeps imageSource across recreation; onCreate reads it back under the same "Value" key.
        super.onSaveInstanceState(outState);
        outState.putSerializable("Value", imageSource);
    }

    @Override
    public final void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Parses the asset's "data" array into Language objects, each entry needing id, language_code,
     * country_code, language and flag. The list is cleared first, so reloading never duplicates
     * entries. A JSONException, such as a missing key, stops the loop but keeps the entries
     * already added.
     */
    public final void loadLanguages() {
        languages.clear();
        try {
            String loadedJSON = readOfflineLanguagesJson();
            JSONArray jsonArray = new JSONObject(loadedJSON).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject languageObject = jsonArray.getJSONObject(i);
                int id = languageObject.getInt("id");
                String languageCode = languageObject.getString("language_code");
                String countryCode = languageObject.getString("country_code");
                String languageName = languageObject.getString("language");
                String flag = languageObject.getString("flag");
                languages.add(new Language(id, languageName, languageCode, countryCode, flag));
            }
            Log.d("", "" + languages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public final String readOfflineLanguagesJson() {
        int size = 0;
        try {
            AssetManager assetManager = getApplicationContext().getAssets();
            InputStream inputStream = assetManager.open("offline_languages.json");
            byte[] bytes = new byte[inputStream.available()];
            // A single read call fills the buffer; its count is kept only for the log below.
            size = inputStream.read(bytes);
            inputStream.close();

            // creating a string from the bytes array
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.d("bytes ", "loadJSONFromAsset: " + size);
            return null;
        }
    }

    /**
     * Shows language names in a RecyclerView. As an inner class it holds the enclosing activity.
     * The constructor copies the given list, while filterLanguages later replaces items with its
     * own list directly.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<Language> items;
        public ImageToTextActivity activity = ImageToTextActivity.this;

        public LanguageAdapter(Context cn, ArrayList<Language> filterlst) {
            this.context = cn;
            items = new ArrayList<>();
            this.items.addAll(filterlst);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_language and wrapped in a LanguageViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
            return new LanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder comes from onCreateViewHolder, so the cast holds. The click listener
            // receives this adapter and the position at bind time.
            LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
            holder.languageText.setText(items.get(position).name);
            holder.itemCard.setOnClickListener(new LanguageItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the name text and card of one row, so binding does not search the row's views
         * again.
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView languageText;
            public CardView itemCard;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                languageText = itemView.findViewById(R.id.lang_text);
                itemCard = itemView.findViewById(R.id.lang_layout);
            }
        }
    }


    /**
     * Returns the target language's display name when its code is not among TranslateLanguage.getAllLanguages(),
     * and null when it is. The name defaults to "fr" if "to_lang_name" is unset.
     */
    public final String findUnsupportedOfflineLanguage() {
        String targetLanguageCode = appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", "fr");
        List<String> offlineSupportedLanguages = TranslateLanguage.getAllLanguages();
        // The match is an exact string comparison against ML Kit's language codes: a stored "fr"
        // is found and null is returned, while a code carrying any extra text is reported
        // unsupported.
        if (!offlineSupportedLanguages.contains(targetLanguageCode)) {
            return appContext.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_name", "fr");
        }
        return null;
    }

}
