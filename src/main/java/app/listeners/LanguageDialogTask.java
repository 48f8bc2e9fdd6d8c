/*
 * Opens a full-screen, searchable language picker over LanguageTranslatorActivity, reached through
 * the wrapped runnable, and stores the dialog, the list and the adapter on that activity. Typing
 * in the search field goes to LanguageSearchWatcher. The adapter over the static
 * LanguageTranslatorActivity.languages list and a vertical layout manager are attached only after
 * the dialog is shown.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorRunnable;

import java.util.Objects;

/**
 * Task for showing language selection dialog.
 */
public final class LanguageDialogTask implements Runnable {
    public final LanguageTranslatorRunnable runnable;

    public LanguageDialogTask(LanguageTranslatorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        LanguageTranslatorActivity activity = this.runnable.activity;

        activity.dialog = new Dialog(activity);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        activity.dialog.requestWindowFeature(1);
        activity.dialog.setContentView(R.layout.set_language_dialog);
        activity.dialog.setCancelable(true);
        activity.languageList = (RecyclerView) activity.dialog.findViewById(R.id.language_list);
        activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        ((EditText) activity.dialog.findViewById(R.id.search_lang)).addTextChangedListener(new LanguageSearchWatcher(activity));
        activity.dialog.show();
        Window window = activity.dialog.getWindow();
        Objects.requireNonNull(window);
        // -1 by -1 is MATCH_PARENT in both directions. requireNonNull above makes a missing window
        // fail with a NullPointerException instead.
        window.setLayout(-1, -1);

        // A new adapter is built every time the dialog opens, replacing the previous one on the
        // activity.
        activity.adapter = activity.new LanguageAdapter(activity, LanguageTranslatorActivity.languages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        this.runnable.activity.languageList.setLayoutManager(layoutManager);
        activity.languageList.setAdapter(activity.adapter);
    }
}
