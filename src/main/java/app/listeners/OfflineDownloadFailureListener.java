package app.listeners;

import app.core.AppState;
import app.history.ui.OfflineAdapter;

public final class OfflineDownloadFailureListener implements k6.e_2 {
    public final String key;
    public final OfflineAdapter.OfflineViewHolder holder;

    public OfflineDownloadFailureListener(String key, OfflineAdapter.OfflineViewHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    /**
     * Clears the in-progress mark and resets the row so only the download button is visible (0 is
     * VISIBLE, 8 is GONE).
     */
    @Override
    public final void j(Exception e) {
        AppState.downloadingLanguages.remove(key);
        holder.progressBar.setVisibility(8);
        holder.downloadButton.setVisibility(0);
        holder.deleteButton.setVisibility(8);
        holder.waitText.setVisibility(8);
    }
}
