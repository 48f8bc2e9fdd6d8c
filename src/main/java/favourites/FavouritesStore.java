/*
 * Keeps favourite translations as one Gson JSON array under the favourites key of the default
 * shared preferences. String settings go to a separate private preferences file. The static
 * methods work on the list: each change loads the whole list, edits it in memory and writes it
 * back through saveFavourites. Favourites are matched by a string built from their language codes
 * and texts. The instance methods read and write single strings through the prefs field.
 */
package favourites;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import models.HistoryItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class FavouritesStore {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    /**
     * Each call parses the stored JSON anew, so callers get a fresh list that is not linked to
     * storage until it is passed to saveFavourites.
     */
    public static ArrayList<HistoryItem> loadFavourites(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Type type = new TypeToken<ArrayList<HistoryItem>>() {
        }.getType();
        Gson gson = new Gson();
        String json = preferences.getString("favourites", "");
        ArrayList<HistoryItem> favourites = null;
        if (json != null) {
            // An empty string gives null, and so an empty list below.
            favourites = gson.fromJson(json, type);
        }
        if (favourites == null) {
            return new ArrayList<>();
        }
        return favourites;
    }

    /**
     * The key is fromCountryCode + toCountryCode + fromCountryCode + sourceText + fromCountryCode +
     * translation, compared ignoring case. "GB", "FR", "hi" and "salut" give "GBFRGBhiGBsalut". A null key is never found.
     */
    public static boolean containsFavourite(Context context, String key) {
        if (key != null) {
            ArrayList<HistoryItem> favourites = loadFavourites(context);
            int i = 0;
            while (i < favourites.size()) {
                if ((favourites.get(i).fromCountryCode + favourites.get(i).toCountryCode + favourites.get(i).fromCountryCode + favourites.get(i).sourceText + favourites.get(i).fromCountryCode + favourites.get(i).translation).equalsIgnoreCase(key)) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    public static void removeFavourite(Context context, String key) {
        ArrayList<HistoryItem> favourites = loadFavourites(context);
        for (int i = 0; i < favourites.size(); i++) {
            if ((favourites.get(i).fromCountryCode + favourites.get(i).toCountryCode + favourites.get(i).fromCountryCode + favourites.get(i).sourceText + favourites.get(i).fromCountryCode + favourites.get(i).translation).equalsIgnoreCase(key)) {
                // Stepping i back after a removal makes the loop check the item that moved into
                // slot i. That way every match is removed, duplicates included.
                favourites.remove(i--);
            }
        }
        saveFavourites(context, favourites);
    }

    public static void saveFavourites(Context context, ArrayList<HistoryItem> favourites) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        Class<?> cls = favourites.getClass();
        // Serializes using the list's runtime class as the type.
        edit.putString("favourites", gson.toJson(favourites, cls));
        edit.apply();
    }

    public FavouritesStore(Context context) {
        this.prefs = context.getSharedPreferences("SPEAKANDTRANSLATEAMA", Context.MODE_PRIVATE);
    }

    public final String getPref(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public final void putPref(String key, String value) {
        // A new editor replaces the field on each call. apply writes to disk asynchronously, but a
        // getPref right after through the same preferences already sees the value.
        this.editor = this.prefs.edit();
        this.editor.putString(key, value);
        this.editor.apply();
    }
}
