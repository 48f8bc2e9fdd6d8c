/*
 * Builds and shows a full-screen, searchable language picker for one of two activities, or tells a
 * StateController to update, choosing the action from kind. Both dialog cases follow the same
 * order. They create the dialog without a title, inflate the shared set_language_dialog layout,
 * look up the list and the search field, and show the dialog. They then stretch its window to fill
 * the screen, and only after that create the adapter and attach a vertical LinearLayoutManager and
 * the adapter to the list. Each dialog, list and adapter is stored on the activity, replacing any
 * earlier one.
 */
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
    /**
     * Holds the object whose type kind names.
     */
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
                TextToSpeechActivity textToSpeechActivity = runnable.activity;

                textToSpeechActivity.dialog = new Dialog(textToSpeechActivity);
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView, otherwise the dialog throws.
                textToSpeechActivity.dialog.requestWindowFeature(1);
                textToSpeechActivity.dialog.setContentView(R.layout.set_language_dialog);
                textToSpeechActivity.dialog.setCancelable(true);
                textToSpeechActivity.languageList = (RecyclerView) textToSpeechActivity.dialog.findViewById(R.id.language_list);
                textToSpeechActivity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
                ((EditText) textToSpeechActivity.dialog.findViewById(R.id.search_lang)).addTextChangedListener(new TextToSpeechTextWatcher(textToSpeechActivity));
                textToSpeechActivity.dialog.show();
                Window window = textToSpeechActivity.dialog.getWindow();
                // A missing window fails here with a NullPointerException instead of at setLayout.
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
                window.setLayout(-1, -1);

                // A new adapter over the activity's languages list is built every time the dialog
                // opens.
                textToSpeechActivity.languageAdapter = textToSpeechActivity.new LanguageAdapter(textToSpeechActivity, textToSpeechActivity.languages);
                LinearLayoutManager layoutManager = new LinearLayoutManager(textToSpeechActivity, RecyclerView.VERTICAL, false);
                runnable.activity.languageList.setLayoutManager(layoutManager);
                textToSpeechActivity.languageList.setAdapter(textToSpeechActivity.languageAdapter);
                break;
            case 1:
                // Runs the same sequence as case 0 on TranslatorActivity's fields. The differences
                // are that the search field gets a TranslatorTextWatcher and the adapter is built
                // from the language list alone.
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
