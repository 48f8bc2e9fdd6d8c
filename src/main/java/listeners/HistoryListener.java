package listeners;

import models.HistoryItem;

/**
 * Receives a row action ("copy", "share", "delete", "speaker", "info_buttons") from the history
 * adapter.
 */
public interface HistoryListener {
    void onAction(int position, String action, String languageCode, HistoryItem item);
}
