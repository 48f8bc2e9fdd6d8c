/*
 * Shows the languages whose ML Kit translation models can be downloaded or deleted for offline
 * use. onCreate resets the shared language list, gets the RemoteModelManager, reads the intent
 * extras and runs OfflineInitTask on a single-thread executor with a main-looper Handler.
 * loadLanguages fills the list from the offline_languages.json asset, which
 * readOfflineLanguagesJson reads. Adapter rows call onLanguageClick with action 1 to download a
 * model or action 2 to delete one. Both system back and the back icon return to the documents or
 * language translator, as chosen by the IsDocuments extra, and pass textInside back.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import app.listeners.WifiSettingsClickListener;
import app.listeners.DialogCancelClickListener;
import app.listeners.OfflineInitTask;
import app.listeners.LoggingRunnable;
import app.listeners.OfflineDownloadFailureListener;
import app.listeners.OfflineDownloadSuccessListener;
import app.listeners.DeleteModelTask;

import app.history.ui.OfflineAdapter;

import listeners.LanguageActionListener;

import app.model.Language;

import favourites.FavouritesStore;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import common.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineTranslationsActivity extends AppCompatActivity implements LanguageActionListener, View.OnClickListener {

    /**
     * Static, so every instance shares one list: onCreate swaps in a new empty list, loadLanguages
     * appends to it, and onLanguageClick and getLanguagePosition read it by adapter position or by
     * code.
     */
    public static ArrayList<Language> languages;
    public RecyclerView recyclerView;
    public FavouritesStore preferences;
    public OfflineAdapter adapter;
    public RemoteModelManager modelManager;
    public String languageName;
    public boolean languageFound;
    public String textInside;
    public String isDocuments; // Whether this screen was opened from the documents translator
    public int elapsed=1000; // Elapsed time since the task started (in milliseconds)
    public boolean busy=false;

    public String realName="";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; onResume
     * posts loggingRunnable on it.
     */
    public final Handler handler = new Handler();

    public final Handler stopHandler = new Handler();
    /**
     * A shared singleton instance rather than one per activity.
     */
    public final Runnable loggingRunnable = LoggingRunnable.INSTANCE;
    /**
     * Each run logs the stored "offline" preference, with "11.02 USD" as the default, adds 1000 to
     * elapsed and re-posts itself on handler one second later.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            Log.d("in run", "1;");
            if (elapsed > 3000) {
                throw new NullPointerException();
            } else {
                Log.d("in run", "1;" + "elsee" + preferences.getPref("offline","11.02 USD"));
            }
            // Update elapsed time
            elapsed += 1000;

            // Schedule the task to run again after 1 second
            handler.postDelayed(timerRunnable, 1000);
        }
    };

    /**
     * Action 1 starts a model download, action 2 deletes a model, and any other value does
     * nothing; position indexes the static languages list.
     */
    @Override
    public final void onLanguageClick(final OfflineAdapter.OfflineViewHolder holder, final int position, int action) {
        if (action == 1) {
            final ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when there is no active network, which is why the
            // null check comes first.
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            if (isConnected) {
                String languageCode = languages.get(position).code;
                TranslateRemoteModel request = new TranslateRemoteModel.Builder(languageCode).build();
                // The code is added to AppState.downloadingLanguages before the download starts;
                // the success and failure listeners get the same code and holder.
                AppState.downloadingLanguages.add(languageCode);
                // With requireWifi the model manager holds the download until Wi-Fi is available,
                // even though isConnected is also true on mobile data.
                DownloadConditions downloadConfig = new DownloadConditions.Builder().requireWifi().build();
                modelManager.download(request, downloadConfig).
                        addOnSuccessListener(new OfflineDownloadSuccessListener(this, languageCode,holder)).
                        addOnFailureListener(new OfflineDownloadFailureListener(languageCode,holder));
                // The row switches to its progress state right away.
                holder.downloadButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.waitText.setVisibility(View.VISIBLE);
            } else {
                // Not cancelable, so the user must choose Yes, which goes to
                // WifiSettingsClickListener with this activity, or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Turn on Wifi to download model ?");
                builder.setTitle("Internet Required");
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Yes",
                        new WifiSettingsClickListener(this));
                builder.setNegativeButton(
                        "No",
                         DialogCancelClickListener.instance);

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        } else if (action == 2) {
            String languageCode = languages.get(position).code;
            // English is never deleted; the user only sees a toast.
            if (languageCode.equals("en")) {
                Toast.makeText(this, "Default(en) can't be deleted", Toast.LENGTH_SHORT).show();
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // A new Handler on the calling thread runs DeleteModelTask 3000 ms later, and the
                // progress bar shows until then.
                new Handler().postDelayed(new DeleteModelTask(this, holder, languageCode), 3000);
            }
        }
    }

    /**
     * Returns the matching entry's id, not its index in the list. For example, extra "empty" gives
     * 0, and extra "fr" matching an entry with id 5 gives 5.
     */
    public final int getLanguagePosition() {
        // Get the language code from the intent
        Intent intent = getIntent();
        // This local hides the textInside field, so the "code" extra never changes what back
        // navigation passes on.
        String textInside = intent.getStringExtra("code");

        if (textInside.equals("empty")) {
            return 0;
        } else {
            // Search for the corresponding language in the languages list; the last match wins
            int id = 0;
            for (int i = 0; i < languages.size(); i++) {
                if (textInside.equals(languages.get(i).code)) {

                id = languages.get(i).id;}
            }

            // 0 if no match is found
            return id;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_translations);

        preferences = new FavouritesStore(getApplicationContext());
        recyclerView = findViewById(R.id.offline_language_list);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);


        // The list is recreated on every onCreate, so entries that loadLanguages appends don't
        // pile up when the screen is opened again.
        languages = new ArrayList<>();
        // Locks the RemoteModelManager class object, so this lookup never overlaps other blocks that
        // lock the same object.
        synchronized (RemoteModelManager.class) {
            modelManager = RemoteModelManager.getInstance();
        }

        // Retrieve the parameters from the intent
        Intent intent = getIntent();
        // Kept in a field only so onBackPressed and onClick can hand it back to the translator
        // screen.
        textInside = intent.getStringExtra("textInside");
        isDocuments = intent.getStringExtra("IsDocuments");
        languageName = intent.getStringExtra("name");

        // Launch the initialization task in a separate thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so work the background task posts through it runs on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());

        // Assigned before execute, so OfflineInitTask already sees realName when it runs on the
        // executor thread.
        realName = getIntent().getStringExtra("realName");
        executor.execute(new OfflineInitTask(this, handler));
        // The thread ends once the task has run.
        executor.shutdown();


    }

    /**
     * Expects an object with a "data" array whose entries each have id, language_code,
     * country_code, language and flag. A missing key throws JSONException, which ends the loop,
     * and the entries added before it stay in the list.
     */
    public final void loadLanguages() {
        try {
            JSONObject obj = new JSONObject(readOfflineLanguagesJson());

            JSONArray language_array = obj.getJSONArray("data");

            // Parse each language entry of the JSON array
            for (int i = 0; i < language_array.length(); i++) {
                JSONObject actor = language_array.getJSONObject(i);

                int id = actor.getInt("id");
                String language_code = actor.getString("language_code");
                String country_code = actor.getString("country_code");
                String language = actor.getString("language");
                String flag_url = actor.getString("flag");
                // The Language constructor takes the display name before the codes, which is not
                // the order of the JSON keys.
                this.languages.add(new Language(id, language, language_code, country_code,flag_url));

            }
            Log.d("", ""+this.languages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public final String readOfflineLanguagesJson() {
        String json = null;
        int bytes = 0;

        try {
            InputStream is = this.getApplicationContext().getAssets().open("offline_languages.json");

            byte[] buffer = new byte[is.available()];
            bytes = is.read(buffer);
            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("bytes ", "loadJSONFromAsset: " + bytes);
            return null;
        }
        return json;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent i = null;
        if (isDocuments != null && isDocuments.equals("true")) {
            i = new Intent(OfflineTranslationsActivity.this, DocumentsTranslatorActivity.class);
        } else {
            i = new Intent(OfflineTranslationsActivity.this, LanguageTranslatorActivity.class);
        }
        i.putExtra("textInside", textInside);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            Intent i = null;
            if (isDocuments != null && isDocuments.equals("true")) {
                i = new Intent(OfflineTranslationsActivity.this, DocumentsTranslatorActivity.class);
            } else {
                i = new Intent(OfflineTranslationsActivity.this, LanguageTranslatorActivity.class);
            }
            i.putExtra("textInside", textInside);
            startActivity(i);
            finish();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();

        // Remove pending timer callbacks when the activity is paused
        stopHandler.removeCallbacks(timerRunnable);
    }
    @Override
    public final void onStop() {
        super.onStop();

        // Remove pending timer callbacks when the activity is stopped
        stopHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Post the logging task when the activity is resumed
        handler.postDelayed(loggingRunnable, 1000);
    }

}
