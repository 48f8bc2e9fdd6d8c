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
        // The extra argument joins both language codes with an underscore, for example "en" and
        // "fr" give "en_fr".
        if (adapter.listener != null)
            adapter.listener.onAction(position, "speaker", adapter.items.get(position).sourceLanguageCode + "_" + adapter.items.get(position).targetLanguageCode, adapter.items.get(position));

    }
}
