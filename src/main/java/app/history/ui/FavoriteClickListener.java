/*
 * Toggles whether a history item is a favourite. It builds the item's favourite key and asks
 * FavouritesStore whether that key is stored. If not, it appends the item to the loaded favourites
 * list and saves the list back; otherwise it removes the entry by key. The favourite icon in the
 * captured view holder is then swapped to match, so the row shows the change without a rebind.
 */
package app.history.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import favourites.FavouritesStore;

import models.HistoryItem;

import java.util.ArrayList;

public class FavoriteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;
    /**
     * The holder this listener was created with, used only to change its favourite icon after the
     * toggle.
     */
    public final HistoryAdapter.HistoryViewHolder holder;

    public FavoriteClickListener(HistoryAdapter adapter, int position, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Logs the same concatenated key string that the store lookup below uses, without
        // separators.
        Log.d("Favorite Activity", adapter.items.get(position).fromCountryCode + adapter.items.get(position).toCountryCode + adapter.items.get(position).fromCountryCode + adapter.items.get(position).sourceText + adapter.items.get(position).fromCountryCode + adapter.items.get(position).translation);
        // The favourite key is fromCountryCode + toCountryCode + fromCountryCode + sourceText +
        // fromCountryCode + translation. For example, "GB", "FR", "hi" and "salut" give "GBFRGBhiGBsalut". It must match the key built
        // in HistoryAdapter.onBindViewHolder, or the icon and the stored state disagree.
        if (!FavouritesStore.containsFavourite(adapter.context, adapter.items.get(position).fromCountryCode + adapter.items.get(position).toCountryCode + adapter.items.get(position).fromCountryCode + adapter.items.get(position).sourceText + adapter.items.get(position).fromCountryCode + adapter.items.get(position).translation)) {
            // Adding reloads the whole favourites list, appends this item and writes the full list
            // back, rather than storing by key.
            ArrayList<HistoryItem> favourites = FavouritesStore.loadFavourites(adapter.context);
            favourites.add(adapter.items.get(position));
            Toast.makeText(adapter.context, "Added to favourites", Toast.LENGTH_SHORT).show();
            FavouritesStore.saveFavourites(adapter.context, favourites);
            // The favorite drawable marks a stored item and favourite_svgrepo_com marks an
            // unstored one, matching the choice made in HistoryAdapter.
            holder.favoriteButton.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.favorite));
        } else {
            // Removal passes the same key string as the containment check above.
            FavouritesStore.removeFavourite(adapter.context, adapter.items.get(position).fromCountryCode + adapter.items.get(position).toCountryCode + adapter.items.get(position).fromCountryCode + adapter.items.get(position).sourceText + adapter.items.get(position).fromCountryCode + adapter.items.get(position).translation);
            Toast.makeText(adapter.context, "Removed from favourites", Toast.LENGTH_SHORT).show();
            holder.favoriteButton.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.favourite_svgrepo_com));
        }
    }
}
