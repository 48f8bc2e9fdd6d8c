package favourites;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import e9.h_2;
import e9.m_2;
import e9.r_2;

import history.HistoryItem;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

import l9.c_2;

/**
 * Favourites live as one JSON string under the "favourites" key of the default shared preferences.
 * The instance methods use a separate named preferences file.
 */
public final class FavouritesStore {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public static ArrayList<HistoryItem> loadFavourites(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Type type = new k9.a_2<ArrayList<HistoryItem>>() {
        }.b;
        h_2 gson = new h_2();
        String string = preferences.getString("favourites", "");
        ArrayList<HistoryItem> obj = null;
        if (string != null) {
            StringReader stringReader = new StringReader(string);
            l9.a_2 jsonReader = new l9.a_2(stringReader);
            jsonReader.r = true;
            // Stays true only until the first read succeeds. An EOFException before that leaves
            // obj null and yields an empty list, while one after it is rethrown.
            boolean isEmpty = true;
            try {
                jsonReader.N();
                isEmpty = false;
                obj = (ArrayList<HistoryItem>) gson.b(new k9.a_2<>(type)).a(jsonReader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new r_2(e);
                }
            } catch (IllegalStateException e) {
                throw new r_2(e);
            } catch (IOException e) {
                throw new r_2(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                jsonReader.r = false;
            }
            // A parsed value followed by further content fails the load, as the thrown message
            // says, rather than being ignored.
            if (obj != null) {
                try {
                    if (jsonReader.N() != 10) {
                        throw new m_2("JSON document was not fully consumed.");
                    }
                } catch (c_2 e) {
                    throw new r_2(e);
                } catch (IOException e) {
                    throw new m_2(e);
                }
            }
        }
        // Callers always get a non-null list, and a null parse result becomes a new empty list.
        if (obj == null) {
            return new ArrayList<>();
        }
        return obj;
    }

    /**
     * The key is separator + sourceText + separator + translatedText + separator + targetLanguage,
     * compared ignoring case. With separator "|" that gives "|hi|hola|es". A null key is never
     * found.
     */
    public static boolean containsFavourite(Context context, String key) {
        if (key != null) {
            ArrayList<HistoryItem> favouritesJSONArray = loadFavourites(context);
            int i = 0;
            while (i < favouritesJSONArray.size()) {
                if ((favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).sourceText + favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).translatedText + favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).targetLanguage).equalsIgnoreCase(key)) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * Uses the same composite key as containsFavourite and rewrites the stored list even when
     * nothing matched.
     */
    public static void removeFavourite(Context context, String key) {
        ArrayList<HistoryItem> favouritesJSONArray = loadFavourites(context);
        for (int i = 0; i < favouritesJSONArray.size(); i++) {
            if ((favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).sourceText + favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).translatedText + favouritesJSONArray.get(i).separator + favouritesJSONArray.get(i).targetLanguage).equalsIgnoreCase(key)) {
                favouritesJSONArray.remove(i);
            }
        }
        saveFavourites(context, favouritesJSONArray);
    }

    /**
     * Replaces the whole stored value, serialised with the list's runtime class. apply() writes in
     * the background.
     */
    public static void saveFavourites(Context context, ArrayList<HistoryItem> arrayList) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        h_2 gson = new h_2();
        Class<?> cls = arrayList.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            gson.e(arrayList, cls, gson.d(stringWriter));
            edit.putString("favourites", stringWriter.toString());
            edit.apply();
        } catch (IOException e) {
            throw new m_2(e);
        }
    }

    /**
     * Mode 0 is a private file, and it is not the default preferences that loadFavourites reads.
     */
    public FavouritesStore(Context context) {
        this.prefs = context.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
    }

    public final String getPref(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public final void putPref(String key, String value) {
        // Each call opens a fresh editor and leaves it in the field.
        this.editor = this.prefs.edit();
        this.editor.putString(key, value);
        this.editor.apply();
    }
}
