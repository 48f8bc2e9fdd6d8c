/*
 * Deletes the downloaded ML Kit translation model for one language key and updates that row of the
 * offline list. run first resets the row to show the download button with no progress, then asks
 * the activity's modelManager to delete the model. It passes itself to the success and failure
 * listeners so they can reach the activity for their toasts.
 */
package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import app.history.ui.OfflineAdapter;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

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
        // The row is switched back before deletion has finished, so it already looks undownloaded
        // while the delete is still running.
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);

        TranslateRemoteModel model = new TranslateRemoteModel.Builder(key).build();
        // Both listeners are attached to the Task that deleteDownloadedModel returns, and the one
        // matching the outcome runs when it completes.
        activity.modelManager.deleteDownloadedModel(model)
                .addOnSuccessListener(new OfflineDeleteSuccessListener(this, key))
                .addOnFailureListener(new OfflineDeleteFailureListener(this, holder));
    }
}
