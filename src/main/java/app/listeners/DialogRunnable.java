package app.listeners;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechRunnable;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorRunnable;

import controls.StateController;

import java.util.Objects;

/**
 * Runnable that either shows the language selection dialog in TextToSpeechActivity or
 * TranslatorActivity, or updates a controller, depending on its kind.
 */
public final class DialogRunnable implements Runnable {
    /**
     * kind decides how target is cast: 0 expects a TextToSpeechRunnable, 1 a TranslatorRunnable,
     * and any other value expects a StateController. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TextToSpeechRunnable runnable = (TextToSpeechRunnable) target;
                TextToSpeechActivity act2 = runnable.activity;

                act2.dialog = new Dialog(act2);
                // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before
                // setContentView.
                act2.dialog.requestWindowFeature(1);
                act2.dialog.setContentView(R.layout.set_language_dialog);
                act2.dialog.setCancelable(true);
                act2.languageList = (RecyclerView) act2.dialog.findViewById(R.id.language_list);
                act2.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
                ((EditText) act2.dialog.findViewById(R.id.search_lang)).addTextChangedListener(new TextToSpeechTextWatcher(act2));
                act2.dialog.show();
                Window window = act2.dialog.getWindow();
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT for both dimensions. The line above throws if the dialog has
                // no window.
                window.setLayout(-1, -1);

                // This screen keeps its adapter in languageAdapter, and it is attached only after
                // show().
                act2.languageAdapter = act2.new LanguageAdapter(act2, act2.languages);
                LinearLayoutManager layoutManager = new LinearLayoutManager(act2, RecyclerView.VERTICAL, false);
                runnable.activity.languageList.setLayoutManager(layoutManager);
                act2.languageList.setAdapter(act2.languageAdapter);
                break;
            case 1:
                TranslatorActivity act = ((TranslatorRunnable) target).activity;
                act.dialog = new Dialog(act);
                act.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                act.dialog.setContentView(R.layout.set_language_dialog);
                act.dialog.setCancelable(true);
                act.recyclerView = (RecyclerView) act.dialog.findViewById(R.id.language_list);
                ((EditText) act.dialog.findViewById(R.id.search_lang)).addTextChangedListener(new TranslatorTextWatcher(act));
                act.dialog.show();
                Objects.requireNonNull(act.dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                act.adapter = act.new LanguageAdapter(act.languages);
                act.recyclerView.setLayoutManager(new LinearLayoutManager(act, RecyclerView.VERTICAL, false));
                act.recyclerView.setAdapter(act.adapter);
                break;
            default:
                ((StateController) target).update(true);
                return;
        }
    }
}
