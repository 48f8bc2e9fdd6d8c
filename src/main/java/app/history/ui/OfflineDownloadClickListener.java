/*
 * Passes a tap on a language row to the adapter's listener, cast to OfflineTranslationsActivity,
 * as onLanguageClick with the captured holder, the position and action code 1. The cast throws
 * ClassCastException for any other LanguageActionListener.
 */
package app.history.ui;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

public class OfflineDownloadClickListener implements View.OnClickListener {
    public final OfflineAdapter adapter;
    public final OfflineAdapter.OfflineViewHolder holder;
    public final int position;

    public OfflineDownloadClickListener(OfflineAdapter adapter, OfflineAdapter.OfflineViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        ((OfflineTranslationsActivity) adapter.listener).onLanguageClick(holder, position, 1);
    }
}
