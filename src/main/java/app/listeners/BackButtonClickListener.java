/*
 * Makes a view act as a back button: any click on it calls onBackPressed on the
 * document-translation activity passed to the constructor.
 */
package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslateDocument11andAbove;

public final class BackButtonClickListener implements View.OnClickListener {

    public final TranslateDocument11andAbove activity;

    public BackButtonClickListener(TranslateDocument11andAbove documents) {
        this.activity = documents;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
