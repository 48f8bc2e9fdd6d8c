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
        LanguageTranslatorActivity act2 = this.runnable.activity;

        // Each run creates a new dialog and replaces the activity's reference to the old one.
        act2.dialog = new Dialog(act2);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // call throws.
        act2.dialog.requestWindowFeature(1);
        act2.dialog.setContentView(R.layout.set_language_dialog);
        act2.dialog.setCancelable(true);
        act2.languageList = (RecyclerView) act2.dialog.findViewById(R.id.language_list);
        act2.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        ((EditText) act2.dialog.findViewById(R.id.search_lang)).addTextChangedListener(new LanguageSearchWatcher(act2));
        act2.dialog.show();
        Window window = act2.dialog.getWindow();
        // Throws if the dialog has no window. -1 is MATCH_PARENT, so the dialog fills the screen.
        Objects.requireNonNull(window);
        window.setLayout(-1, -1);

        // The adapter over the static language list is attached only after show().
        act2.adapter = act2.new LanguageAdapter(act2, LanguageTranslatorActivity.languages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act2, RecyclerView.VERTICAL, false);
        this.runnable.activity.languageList.setLayoutManager(layoutManager);
        act2.languageList.setAdapter(act2.adapter);
    }
}
