/*
 * Binds translation history items to RecyclerView rows and wires each row's buttons to small
 * click-listener classes that receive this adapter and the bound position. Copy, share, delete,
 * speaker and info taps are forwarded to the public listener field. The favourite button is
 * handled inside FavoriteClickListener through FavouritesStore. Those listeners read items,
 * context and listener from this adapter at tap time, so a position refers to whatever the list
 * holds then.
 */
package app.history.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import favourites.FavouritesStore;

import listeners.HistoryListener;

import models.HistoryItem;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's later changes to the list show up after a
     * RecyclerView notify call.
     */
    public ArrayList<HistoryItem> items;
    public Context context;

    /**
     * Stays null until a caller assigns it; each forwarding click listener checks for null and
     * then does nothing.
     */
    public HistoryListener listener;

    public HistoryAdapter(ArrayList<HistoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used for drawables and the
        // favourites store.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.targetText.setText(items.get(position).translation);
        holder.sourceText.setText(items.get(position).sourceText);
        holder.fromLangText.setText(items.get(position).fromLanguage);
        holder.toLangText.setText(items.get(position).toLanguage);

        // Logs the six parts of the favourite key separated by spaces, while the lookup below
        // joins them with no separator.
        Log.d("History Data:", items.get(position).fromCountryCode + " " + items.get(position).toCountryCode + "  " + items.get(position).fromCountryCode + " " + items.get(position).sourceText + " " + items.get(position).fromCountryCode + " " + items.get(position).translation);

        // The icon is chosen from the stored state on every bind, because holders are reused and
        // would otherwise keep an earlier row's icon.
        if (FavouritesStore.containsFavourite(context, items.get(position).fromCountryCode + items.get(position).toCountryCode + items.get(position).fromCountryCode + items.get(position).sourceText + items.get(position).fromCountryCode + items.get(position).translation))
            holder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        else
            holder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favourite_svgrepo_com));

        //---------- Listeners Set Here---------
        holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, position, holder));
        // Each bind replaces the row's listeners with new objects holding the current position, so
        // a recycled row does not act on its previous item.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.copyButton.setOnClickListener(new CopyClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // The item_info view is the speaker trigger, while the info_buttons layout below carries
        // the info action.
        holder.infoButton.setOnClickListener(new SpeakerClickListener(this, position));
        holder.infoButtons.setOnClickListener(new InfoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's views in history_item by id once per inflated row.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView sourceText, targetText;
        public ImageView copyButton, shareButton, infoButton, deleteButton, favoriteButton;
        public TextView fromLangText, toLangText;
        public LinearLayout infoButtons;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            copyButton = itemView.findViewById(R.id.copy);
            shareButton = itemView.findViewById(R.id.share);
            deleteButton = itemView.findViewById(R.id.delete);
            infoButton = itemView.findViewById(R.id.item_info);
            sourceText = itemView.findViewById(R.id.source);
            targetText = itemView.findViewById(R.id.target);
            infoButtons = itemView.findViewById(R.id.info_buttons);
            fromLangText = itemView.findViewById(R.id.from_lang);
            toLangText = itemView.findViewById(R.id.to_lang);
            favoriteButton = itemView.findViewById(R.id.favorite_translation);

        }
    }
}
