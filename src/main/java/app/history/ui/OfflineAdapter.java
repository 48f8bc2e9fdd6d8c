/*
 * Lists languages for offline translation and shows each row in one of three states: downloaded
 * (delete button), downloading (progress bar and wait text) or not downloaded (download button).
 * The state comes from two shared collections read on each bind: SplashActivity.itemList for
 * downloaded codes and AppState.downloadingLanguages for codes in progress. A change in either
 * shows only after the row is rebound. Taps go to OfflineDownloadClickListener and
 * OfflineDeleteClickListener, which call the listener cast to OfflineTranslationsActivity.
 */
package app.history.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;

import androidx.core.content.ContextCompat;

import listeners.LanguageActionListener;

import app.model.Language;

import java.util.ArrayList;

import common.AppState;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.OfflineViewHolder> {

    /**
     * Holds its own list filled from the constructor argument, so adding to or removing from the
     * caller's list later does not reach the adapter.
     */
    public final ArrayList<Language> items = new ArrayList<>();
    public final Context context;
    public final LanguageActionListener listener;
    /**
     * Compared with each language's name, not its code, to choose the highlighted row.
     */
    public String selectedLanguage;

    public OfflineAdapter(Context context, ArrayList<Language> languages, LanguageActionListener listener, String selectedLanguage) {
        this.items.addAll(languages);
        this.context = context;
        this.listener = listener;
        this.selectedLanguage = selectedLanguage;

    }

    @NonNull
    @Override
    public OfflineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offline_list, parent, false);
        return new OfflineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OfflineViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Both branches set a background, so a recycled row never keeps another language's
        // highlight.
        if (items.get(position).name.equals(selectedLanguage))
            holder.languageLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.button_card_color));
        else
            holder.languageLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.languageText.setText(items.get(position).name);

        // The downloaded state wins: a code found in both collections shows the delete button, not
        // the progress bar.
        if (SplashActivity.itemList.contains(items.get(position).code)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.waitText.setVisibility(View.GONE);

        } else {
            if (AppState.downloadingLanguages.contains(items.get(position).code)) {
                holder.downloadButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.waitText.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.waitText.setVisibility(View.GONE);
            }
        }


        //--------Listeners Set------------
        holder.languageLayout.setOnClickListener(new OfflineDownloadClickListener(this, holder, position));
        // The row layout receives the download listener (action 1) and the delete button the
        // delete listener (action 2); the download button view itself gets no listener here.
        holder.deleteButton.setOnClickListener(new OfflineDeleteClickListener(this, holder, position));

    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, which is 0 for an empty list.
        return items.size() != 0 ? items.size() : 0;
    }

    /**
     * Declared static, so each holder keeps no reference to an adapter instance.
     */
    public static final class OfflineViewHolder extends RecyclerView.ViewHolder {
        public TextView languageText;
        public TextView waitText;
        public LinearLayout languageLayout;
        public ImageView downloadButton;
        public ImageView deleteButton;
        public ProgressBar progressBar;

        public OfflineViewHolder(@NonNull View itemView) {
            super(itemView);

            languageText = itemView.findViewById(R.id.country_lang_text);
            waitText = itemView.findViewById(R.id.text_wait);
            languageLayout = itemView.findViewById(R.id.lang_layout);
            downloadButton = itemView.findViewById(R.id.download_button);
            progressBar = itemView.findViewById(R.id.progress_bar);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
