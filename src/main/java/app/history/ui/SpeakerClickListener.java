package app.history.ui;

import android.view.View;

public class SpeakerClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public SpeakerClickListener(HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The extra argument joins the target language and country codes with an underscore, for
        // example "fr" and "FR" give "fr_FR".
        if (adapter.listener != null)
            adapter.listener.onAction(position, "speaker", adapter.items.get(position).toLanguageCode + "_" + adapter.items.get(position).toCountryCode, adapter.items.get(position));

    }
}
