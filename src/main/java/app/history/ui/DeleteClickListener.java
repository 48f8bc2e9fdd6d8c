/*
 * Forwards a tap on a history row's delete button to the adapter's listener as a "delete" action,
 * with the bound position and its item.
 */
package app.history.ui;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public DeleteClickListener(HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when no listener is set or the item at the position is null.
        if (adapter.listener != null && adapter.items.get(position) != null)
            if (position >= 0) {
                adapter.listener.onAction(position, "delete", "", adapter.items.get(position));
            }
    }
}
