/*
 * Forwards a tap on a history row's share button to the adapter's listener as a "share" action,
 * with the bound position and the item at that position.
 */
package app.history.ui;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public ShareClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onAction(position, "share", "", adapter.items.get(position));
    }
}
