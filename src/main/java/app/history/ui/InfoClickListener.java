/*
 * Forwards a tap on a history row's info_buttons layout to the adapter's listener as an
 * "info_buttons" action, with the bound position and its item.
 */
package app.history.ui;

import android.view.View;

public class InfoClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public InfoClickListener(HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onAction(position, "info_buttons", "", adapter.items.get(position));
    }
}
