/*
 * Builds and shows the full-screen language picker dialog for the image-to-text activity, storing
 * the dialog, its RecyclerView and a new LanguageAdapter in fields of that activity. A
 * SearchTextWatcher on the search box forwards typed text to the activity's filter, and the
 * adapter is built over the static ImageToTextActivity.languages list. Each run replaces the
 * dialog and adapter held in those fields.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextRunnable;

import java.util.Objects;

public final class DialogSetupRunnable implements Runnable {
    public final ImageToTextRunnable host;
    @Override
    public final void run() {
        ImageToTextRunnable runnable = this.host;
        ImageToTextActivity activity = runnable.activity;

        Objects.requireNonNull(activity);
        activity.dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the platform throws.
        activity.dialog.requestWindowFeature(1);
        activity.dialog.setContentView(R.layout.set_language_dialog);
        activity.dialog.setCancelable(true);
        activity.recyclerView = activity.dialog.findViewById(R.id.language_list);
        activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        Dialog dialog = activity.dialog;
        EditText searchField = dialog.findViewById(R.id.search_lang);

        // Add TextWatcher to search field for filtering languages
        searchField.addTextChangedListener(new SearchTextWatcher(activity));

        activity.dialog.show();
        Window window = activity.dialog.getWindow();
        Objects.requireNonNull(window);

        // -1 is MATCH_PARENT for both width and height, which stretches the dialog window to full
        // screen. The window is fetched only after show().
        window.setLayout(-1, -1);

        activity.languageAdapter = activity.new LanguageAdapter(activity, ImageToTextActivity.languages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        runnable.activity.recyclerView.setLayoutManager(layoutManager);

        activity.recyclerView.setAdapter(activity.languageAdapter);
    }
    public DialogSetupRunnable(ImageToTextRunnable imageToTextRunnable) {
        this.host = imageToTextRunnable;
    }
}
