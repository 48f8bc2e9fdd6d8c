package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import app.history.ui.OfflineAdapter;

public final class DeleteModelTask implements Runnable {
    public final OfflineTranslationsActivity activity;
    public final OfflineAdapter.OfflineViewHolder holder;
    public final String key;

    public DeleteModelTask(OfflineTranslationsActivity activity, OfflineAdapter.OfflineViewHolder holder, String key) {
        this.activity = activity;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void run() {
        // The row switches to the download state before deletion completes. On failure only the
        // progress bar changes, so the row stays that way.
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);

        s9.b_2 model = new s9.b_2(key);
        activity.modelManager.a(s9.b_2.class).b(model)
                .g(new OfflineDeleteSuccessListener(this, key))
                .e(new OfflineDeleteFailureListener(this, holder));
    }
}
