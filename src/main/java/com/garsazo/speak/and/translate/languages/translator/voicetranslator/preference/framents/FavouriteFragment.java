/*
 * Shows the saved favourite translations in a list and handles the copy, share, delete and speaker
 * actions that the list adapter reports back through onAction. onCreateView checks the layout's
 * views, builds the binding and the adapter from FavouritesStore, and opens the history database
 * helper that delete later needs. Delete removes both the history rows with that source sentence
 * and the favourite, then reloads the list from the store. Speaker goes through playSpeech and
 * speak, which share the textToSpeech and mediaPlayer fields: the local engine is used when it
 * supports the locale, and audio streamed from an online service otherwise, and onDestroy frees
 * both.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents;

import app.history.HistoryDatabase;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.HistoryAdapter;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import binding.FavouriteBinding;

import listeners.HistoryListener;

import models.HistoryItem;

import favourites.FavouritesStore;

import listeners.CompletionListener;
import listeners.PlaybackErrorListener;
import listeners.SpeechInitListener;

import androidx.viewbinding.ViewBindings;

import ads.AdsActivity;

import app.listeners.PlaybackStartOnPrepared;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class FavouriteFragment extends Fragment implements HistoryListener {
    public static final int DEFAULT_INDEX = 0;
    public FavouriteBinding binding;
    public HistoryAdapter adapter;
    /**
     * Created on the first speaker tap and reused by later taps until onDestroy shuts it down.
     */
    public TextToSpeech textToSpeech;
    /**
     * Holds at most one player at a time, because each new player is made only after the earlier
     * one is released.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Opened in onCreateView and used only by the delete action.
     */
    public HistoryDatabase dbHelper;
    /**
     * Rows shown by the list; positions passed to onAction index into it, and updateEmptyState
     * tests it for emptiness.
     */
    public ArrayList<HistoryItem> translations;

    public FavouriteFragment() {
        translations = new ArrayList<>();
    }

    /**
     * Builds the request address for the online speech service; Uri.encode percent-escapes both
     * parts, so "good morning" with "fr" gives q=good%20morning&tl=fr, while the other query
     * parameters are fixed.
     */
    public static String buildTtsUrl(String query, String targetLocale) {
        return "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q="
                + Uri.encode(query) + "&tl=" + Uri.encode(targetLocale);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_favourite, null, false);
        // missingId always holds the id checked last, so the exception below names the first view
        // that is absent; with ads present but emptyListMessage absent, it names emptyListMessage.
        int missingId = R.id.ads;
        LinearLayout adsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ads);
        if (adsContainer != null) {
            missingId = R.id.emptyListMessage;
            TextView emptyListMessage = (TextView) ViewBindings.findChildViewById(view, R.id.emptyListMessage);
            if (emptyListMessage != null) {
                missingId = R.id.recyclerviewFavorite;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerviewFavorite);
                if (recyclerView != null) {
                    missingId = R.id.shimmer_view_container1;
                    // The shimmer view must exist in the layout even though the binding does not keep it.
                    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_view_container1) != null) {
                        binding = new FavouriteBinding((ConstraintLayout) view, adsContainer, emptyListMessage,
                                recyclerView);
                        recyclerView
                                .setLayoutManager(new LinearLayoutManager(requireActivity()));
                        ((RecyclerView) binding.recyclerView)
                                .setLayoutManager(new LinearLayoutManager(requireActivity()));
                        // Favourites come only from FavouritesStore, not from the history
                        // database, and the adapter sends its row button taps back to onAction.
                        translations = FavouritesStore.loadFavourites(requireActivity());
                        adapter = new HistoryAdapter(translations, requireActivity());
                        adapter.listener = this;
                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // Shows either the empty message or the ad banner to match the loaded
                        // list.
                        updateEmptyState();

                        dbHelper = new HistoryDatabase(requireActivity());

                        return (ConstraintLayout) binding.root;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onAction(int position, String action, String languageCode, HistoryItem item) {
        switch (action) {
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // position indexes translations, so it must still match the row the adapter
                // showed.
                ClipData clip = ClipData.newPlainText("label", translations.get(position).translation);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(requireActivity(), "copied", Toast.LENGTH_SHORT).show();
                break;
            case "share":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Send");
                shareIntent.putExtra(Intent.EXTRA_TEXT, translations.get(position).translation);
                startActivity(Intent.createChooser(shareIntent, "Share via !!!"));
                break;
            case "delete":
                String sentence = translations.get(position).sourceText;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Removes every history row whose sentence equals this source text, passing it as
                // a bound argument.
                db.execSQL("DELETE FROM translation_history WHERE sentence= ?", new Object[]{sentence});
                db.close();
                // The favourite key joins fromCountryCode, toCountryCode, fromCountryCode,
                // sourceText, fromCountryCode and translation with no separator; for FR, US,
                // "bonjour" and "hello" it is FRUSFRbonjourFRhello.
                FavouritesStore.removeFavourite(requireActivity(), item.fromCountryCode + item.toCountryCode + item.fromCountryCode
                        + item.sourceText + item.fromCountryCode + item.translation);
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                // The adapter takes the store as it is after the removal, so deleted rows stay gone.
                translations = FavouritesStore.loadFavourites(requireActivity());
                adapter.items = translations;
                adapter.notifyDataSetChanged();
                updateEmptyState();
                Toast.makeText(requireActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                updateEmptyState();
                break;
            case "speaker":
                // Stopping the engine first keeps an earlier local utterance from overlapping the
                // new speech, which may come from the online player.
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                String text = translations.get(position).translation;
                // The target language code goes on to buildTtsUrl if the engine has no voice for
                // the locale; a languageCode with no underscore makes the second split index throw
                // before anything plays.
                String languageCodeFrom = translations.get(position).toLanguageCode;
                // languageCode is "language_COUNTRY", for example "fr_FR".
                Locale locale = new Locale(languageCode.split("_")[0], languageCode.split("_")[1]);
                playSpeech(locale, languageCodeFrom, text);
                break;
        }
    }

    /**
     * The earlier player, playing or not, is released first. A player created here is never
     * playing yet, so control always passes to speak with mediaPlayer still set.
     */
    public final void playSpeech(Locale locale, String languageCodeTo, String text) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        speak(locale, languageCodeTo, text);
    }

    /**
     * On the first call only the engine is created, and the locale, code and text travel in
     * SpeechInitListener because the engine cannot speak until it has initialised, so this call
     * itself speaks nothing; later calls set the locale and then either speak locally or stream
     * online audio.
     */
    public final void speak(Locale locale, String languageCodeTo, String text) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(requireActivity(), new SpeechInitListener(this, locale, languageCodeTo, text));
        } else {
            // setLanguage reports support as a status code, and only the missing-data and
            // not-supported results switch to the online path.
            int languageSupport = textToSpeech.setLanguage(locale);
            if (languageSupport == TextToSpeech.LANG_MISSING_DATA || languageSupport == TextToSpeech.LANG_NOT_SUPPORTED) {
                // No local voice for this locale: stream the speech from the online service instead.
                try {
                    String ttsUrl = buildTtsUrl(text, languageCodeTo);

                    // Any earlier player is stopped if it is playing and is released before a new
                    // one takes the field.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        } else {
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                    }

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(ttsUrl);
                    // Preparation runs in the background; playback is left to the prepared
                    // listener set below, and the error and completion listeners receive this
                    // fragment.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new PlaybackStartOnPrepared());

                    mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
                    mediaPlayer.setOnCompletionListener(new CompletionListener(this));

                } catch (IOException e) {
                    // Any failure is only logged, so nothing plays and the fragment keeps running.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (textToSpeech != null) {
                // The id comes from the fragment's hash code, so every utterance from this
                // fragment shares it, and QUEUE_FLUSH drops whatever the engine was still saying.
                String utteranceId = this.hashCode() + "";
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onDestroy() {
        // Frees the native player and the speech engine when the fragment goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * With no rows, the ad container is hidden and the empty message shown; otherwise a banner
     * load is requested on every call, including each call made from delete.
     */
    public final void updateEmptyState() {
        if (translations.isEmpty()) {
            ((LinearLayout) binding.adsContainer).setVisibility(View.GONE);
            ((TextView) binding.emptyListMessage).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.adsContainer).setVisibility(View.VISIBLE);
            AdsActivity.loadAdaptiveBanner(((LinearLayout) binding.adsContainer), requireActivity());
            ((TextView) binding.emptyListMessage).setVisibility(View.GONE);
        }
    }

}
