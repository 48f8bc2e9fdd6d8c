/*
 * Shows every row of the translation_history table in a list and handles the same copy, share,
 * delete and speaker actions that the adapter reports through onAction. onCreateView checks the
 * layout's views, opens a readable database kept in dbHelper.database, reads all rows into
 * HistoryItem objects and hands the reversed list to the adapter. Delete removes the row by id
 * from that open database and also removes the matching favourite, and onDestroyView closes the
 * database. Speaker creates a new text-to-speech engine on each tap and hands the text to its init
 * listener, and onDestroy shuts the last engine down.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents;

import app.history.HistoryDatabase;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.HistoryAdapter;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import binding.HistoryBinding;

import listeners.HistoryListener;

import models.HistoryItem;

import favourites.FavouritesStore;

import listeners.HistorySpeechInitListener;

import androidx.viewbinding.ViewBindings;

import ads.AdsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class HistoryFragment extends Fragment implements HistoryListener {
    public HistoryBinding binding;
    public HistoryDatabase dbHelper;
    public HistoryAdapter adapter;
    public TextToSpeech textToSpeech;
    /**
     * Rows shown by the list; onCreateView replaces them with the query result, and onAction
     * indexes them by position.
     */
    public ArrayList<HistoryItem> translations = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_history, null, false);
        // missingId holds the id checked last, so the exception names the first view that is
        // absent from fragment_history.
        int missingId = R.id.ads;
        LinearLayout adsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ads);
        if (adsContainer != null) {
            missingId = R.id.emptyListMessage;
            TextView emptyListMessage = (TextView) ViewBindings.findChildViewById(view, R.id.emptyListMessage);
            if (emptyListMessage != null) {
                missingId = R.id.history_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.history_list);
                if (recyclerView != null) {
                    missingId = R.id.shimmer_view_container1;
                    // The shimmer view must exist in the layout even though the binding does not keep it.
                    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_view_container1) != null) {
                        binding = new HistoryBinding((ConstraintLayout) view, adsContainer, emptyListMessage,
                                recyclerView);

                        dbHelper = new HistoryDatabase(requireActivity());
                        // The open database is stored on the helper, so delete can reuse it until
                        // onDestroyView closes the helper.
                        dbHelper.database = dbHelper.getReadableDatabase();
                        ArrayList<HistoryItem> historyList = new ArrayList<>();

                        // An empty column array selects every column, and with no selection or
                        // ordering, every row comes back in the order SQLite returns it.
                        Cursor cursor = dbHelper.database.query("translation_history", new String[]{}, null, null,
                                null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    // getColumnIndex returns -1 for a column that is absent, and
                                    // getString then throws, so the table must have every column
                                    // read here.
                                    String id = cursor.getString(cursor.getColumnIndex("id"));
                                    String fromLanguageName = cursor.getString(cursor.getColumnIndex("from_language_name"));
                                    String fromLanguageCode = cursor.getString(cursor.getColumnIndex("from_language_code"));
                                    String fromFlag = cursor.getString(cursor.getColumnIndex("from_flag"));
                                    String fromCountryCode = cursor.getString(cursor.getColumnIndex("from_country_code"));
                                    String sentence = cursor.getString(cursor.getColumnIndex("sentence"));
                                    String toLanguageName = cursor.getString(cursor.getColumnIndex("to_language_name"));
                                    String toLanguageCode = cursor.getString(cursor.getColumnIndex("to_language_code"));
                                    String toFlag = cursor.getString(cursor.getColumnIndex("to_flag"));
                                    String toCountryCode = cursor.getString(cursor.getColumnIndex("to_country_code"));
                                    String translation = cursor.getString(cursor.getColumnIndex("translation"));

                                    HistoryItem historyItem = new HistoryItem(id, fromLanguageName, fromCountryCode, sentence, toLanguageName, toLanguageCode, toCountryCode, translation);
                                    historyItem.id = id;
                                    historyList.add(historyItem);

                                } while (cursor.moveToNext());
                            }
                            // The cursor is closed once all rows are read; a null cursor leaves
                            // the list empty.
                            cursor.close();
                        }
                        translations = historyList;

                        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);

                        // Reversing puts the rows in the opposite order to the query's, so the
                        // last row read appears first.
                        Collections.reverse(translations);
                        adapter = new HistoryAdapter(translations, requireActivity());
                        adapter.listener = this;
                        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
                        ((RecyclerView) binding.recyclerView).setItemAnimator(new DefaultItemAnimator());

                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                        updateEmptyState();
                        return binding.root;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * With no rows, the ad container is hidden and the empty message shown; otherwise a banner
     * load is requested on every call.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // onCreateView opens a new helper and database each time.
        dbHelper.close();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Shuts down the last engine made by a speaker tap; each earlier engine was shut down when
        // the next tap replaced it.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onAction(int position, String action, String languageCode, HistoryItem item) {
        switch (action) {
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // position indexes translations, so it must match the row the adapter showed.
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
                String recordId = translations.get(position).id;
                // The id is joined straight into the where clause, so id 7 gives id=7; delete
                // returns the number of rows removed, and the steps below run only when that
                // number is positive.
                boolean isDeleted = dbHelper.database.delete("translation_history", "id=" + recordId, null) > 0;

                if (isDeleted) {
                    // Uses the same concatenated key as the favourites screen, so deleting from
                    // history also drops the matching favourite.
                    FavouritesStore.removeFavourite(requireActivity(), item.fromCountryCode + item.toCountryCode + item.fromCountryCode
                            + item.sourceText + item.fromCountryCode + item.translation);

                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.items = translations;
                    adapter.notifyDataSetChanged();
                    // Refreshes the empty message and the ad banner for the shortened list.
                    updateEmptyState();
                    Toast.makeText(requireActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                }

                break;
            case "speaker":
                // A languageCode without an underscore makes the second split index throw before
                // any engine is made.
                String text = translations.get(position).translation;
                // languageCode is "language_COUNTRY", for example "fr_FR".
                Locale locale = new Locale(languageCode.split("_")[0], languageCode.split("_")[1]);
                // Each tap shuts the earlier engine down and creates a new one. The locale and text
                // go to the init listener because the engine cannot be used until it has initialised.
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                }
                // The field is set before initialisation finishes, so onDestroy or the next tap
                // can still shut this engine down.
                textToSpeech = new TextToSpeech(requireActivity(), new HistorySpeechInitListener(this, locale, text));
                break;
        }
    }
}
