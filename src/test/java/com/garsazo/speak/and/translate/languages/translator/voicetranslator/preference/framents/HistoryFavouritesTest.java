/*
 * Robolectric tests that seed two translation rows into the history table, start the main activity
 * and switch bottom-bar tabs to drive the copy, share, speak, favourite and delete buttons on the
 * history and favourites lists. open() writes the rows and launches the activity. tab() clicks a
 * bottom-bar child and returns the fragment now shown. row() lays out a list so its rows exist.
 * open() must run first, because tab(), row() and the final destroy all use the controller and
 * activity fields it sets. Posted work runs only when idle() drains the main looper, so assertions
 * that depend on it come after an idle call.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import app.history.HistoryDatabase;
import favourites.FavouritesStore;

@RunWith(RobolectricTestRunner.class)
public class HistoryFavouritesTest {
    /**
     * Set by open() and shared by tab() and the end-of-test destroy; they stay null until open()
     * runs.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Two history rows as the voice translator stores them, then the main screen on tab [tab]. */
    Fragment open(int tab) {
        // The rows go into the database before the activity starts, so the history screen finds
        // them on its first load; "hello" is inserted before "house".
        HistoryDatabase db = new HistoryDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        for (String[] r : new String[][]{{"hello", "bonjour"}, {"house", "maison"}}) {
            ContentValues v = new ContentValues();
            v.put("from_language_name", "English(UK)");
            v.put("from_language_code", "en");
            v.put("from_flag", "fl_gb");
            v.put("from_country_code", "GB");
            v.put("sentence", r[0]);
            v.put("to_language_name", "French");
            v.put("to_language_code", "fr");
            v.put("to_flag", "fl_fr");
            v.put("to_country_code", "FR");
            v.put("translation", r[1]);
            db.getWritableDatabase().insert("translation_history", null, v);
        }
        // setup() takes the activity through create, start and resume, so the bottom bar and the
        // first screen already exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return tab(tab);
    }

    Fragment tab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(tab).performClick();
        // The fragment change is posted, so the looper is drained before the lookup; without it
        // the previous screen would be returned.
        idle();
        // The visible screen is the primary navigation fragment of the child manager of the
        // fragment hosted in containerController.
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerController)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        // Robolectric's main looper runs posted tasks only when asked, so every click whose effect
        // is posted needs this call before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(Fragment f, int id, int position) {
        RecyclerView list = f.requireView().findViewById(id);
        // A list that has never been measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        // 1000 by 2000 pixels is a fixed bound large enough for both seeded rows to be bound.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyListsNewestFirstWithRowActions() {
        HistoryFragment history = (HistoryFragment) open(1);
        View first = row(history, R.id.history_list, 0);
        // Position 0 shows "house"/"maison", the row inserted second, so the list is newest first.
        assertEquals("maison", ((TextView) first.findViewById(R.id.target)).getText().toString());
        assertEquals("house", ((TextView) first.findViewById(R.id.source)).getText().toString());

        first.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("maison", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.share).performClick();
        // The share click starts a chooser, and the send intent carrying the text is that
        // chooser's EXTRA_INTENT extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("maison", share.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.item_info).performClick();
        TextToSpeech tts = history.textToSpeech;
        // The shadow engine never initialises by itself, so init success is fired by hand; only
        // then is the text spoken, with the French/France locale.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("maison", shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("fr", "FR"), shadowOf(tts).getCurrentLanguage());
        // A second tap on the same button shuts the engine down instead of speaking again.
        first.findViewById(R.id.item_info).performClick();
        assertTrue(shadowOf(tts).isShutdown());

        first.findViewById(R.id.favorite_translation).performClick();
        // The favourite is stored under the key the test expects for the "house" row.
        assertTrue(FavouritesStore.containsFavourite(activity, "GBFRGBhouseGBmaison"));
        first.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, history.adapter.getItemCount());
        // Deleting a history row also removes its favourite, and the table drops from 2 rows to 1.
        assertEquals(false, FavouritesStore.containsFavourite(activity, "GBFRGBhouseGBmaison"));
        assertEquals(1, new HistoryDatabase(activity).getReadableDatabase().query("translation_history", null, null, null, null, null, null).getCount());

        // Leaving the screen closes its database; ending it shuts the last engine down.
        tab(2);
        assertFalse(history.dbHelper.database.isOpen());
        controller.destroy();
        // Destroying the activity shuts down whichever engine the fragment holds last.
        assertTrue(shadowOf(history.textToSpeech).isShutdown());
    }

    @Test
    public void favouritesListDeletesAndSpeaksOnline() {
        HistoryFragment history = (HistoryFragment) open(1);
        // Both history rows are favourited, so the favourites list should show 2 items.
        row(history, R.id.history_list, 0).findViewById(R.id.favorite_translation).performClick();
        row(history, R.id.history_list, 1).findViewById(R.id.favorite_translation).performClick();
        FavouriteFragment favourites = (FavouriteFragment) tab(2);
        assertEquals(2, favourites.adapter.getItemCount());

        // No local French voice: the speech is streamed from the online service.
        String url = FavouriteFragment.buildTtsUrl("maison", "fr");
        // ShadowMediaPlayer only prepares sources it has media info for; this gives a 100 ms clip
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100, 0));
        row(favourites, R.id.recyclerviewFavorite, 0).findViewById(R.id.item_info).performClick();
        // With init success and no local French voice, the fragment switches to the streamed
        // player.
        shadowOf(favourites.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        MediaPlayer player = favourites.mediaPlayer;
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // A second tap stops and frees the playing player before the new one.
        row(favourites, R.id.recyclerviewFavorite, 0).findViewById(R.id.item_info).performClick();
        idle();
        // The earlier player reaches END, meaning it was released before a new one was made.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Each delete removes the current first row, so position 0 is clicked twice to empty the
        // list.
        row(favourites, R.id.recyclerviewFavorite, 0).findViewById(R.id.delete).performClick();
        row(favourites, R.id.recyclerviewFavorite, 0).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(0, favourites.adapter.getItemCount());
        assertEquals(View.VISIBLE, favourites.requireView().findViewById(R.id.emptyListMessage).getVisibility());
        assertEquals(0, FavouritesStore.loadFavourites(activity).size());
        // Removing favourites here also leaves the history table empty, 0 of the 2 seeded rows.
        assertEquals(0, new HistoryDatabase(activity).getReadableDatabase().query("translation_history", null, null, null, null, null, null).getCount());
        controller.destroy();
        assertTrue(shadowOf(favourites.textToSpeech).isShutdown());
    }
}
