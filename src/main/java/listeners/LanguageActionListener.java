package listeners;

import app.history.ui.OfflineAdapter;

/** A download (1) or delete (2) tap on an offline-model row. */
public interface LanguageActionListener {
    void onLanguageClick(OfflineAdapter.OfflineViewHolder holder, int position, int action);
}
