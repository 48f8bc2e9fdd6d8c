/*
 * Rolls back a failed model download: it removes the key from AppState.downloadingLanguages and
 * restores the row to its undownloaded look.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import common.AppState;
import app.history.ui.OfflineAdapter;

public final class OfflineDownloadFailureListener implements OnFailureListener {
    public final String key;
    public final OfflineAdapter.OfflineViewHolder holder;

    public OfflineDownloadFailureListener(String key, OfflineAdapter.OfflineViewHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception e) {
        AppState.downloadingLanguages.remove(key);
        // The values 8 and 0 are View.GONE and View.VISIBLE, so of the row's controls only the
        // download button stays shown.
        holder.progressBar.setVisibility(8);
        holder.downloadButton.setVisibility(0);
        holder.deleteButton.setVisibility(8);
        holder.waitText.setVisibility(8);
    }
}
