/*
 * Exercises the app's translation and storage paths under Robolectric. translate starts the local
 * TranslateServer on the port named in the translate_service_url resource, fires a
 * TranslateRequest and idles the main looper until a callback has filled a slot; await polls an ML
 * Kit Task the same way but never touches the looper. The offline test shows that on-device
 * translation depends on the Spanish model being downloaded and fails again once it is deleted,
 * and the last two tests write and read the history table and the favourites store directly.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.history.HistoryDatabase;
import favourites.FavouritesStore;
import models.HistoryItem;
import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Runs a request against the service the setting names; {translation, failure message}. */
    String[] translate(String from, String to, String text) throws Exception {
        // The port comes from the same URL string the request uses, so the server listens where
        // the request will be sent.
        TranslateServer.start(Uri.parse(context.getString(R.string.translate_service_url)).getPort());
        // Slot 0 takes the translation and slot 1 the failure message; an array lets the anonymous
        // callback write into a local that must stay effectively final.
        String[] result = new String[2];
        new TranslateRequest(from, to, text).callback = new TranslateRequest.TranslationCallback() {
            public void onSuccess(String translation) { result[0] = translation; }
            public void onFailure(String message) { result[1] = message; }
        };
        // Each pass sleeps 50 ms and then runs queued main-looper work, so at most 1200 passes,
        // about 60 s, elapse; on timeout both slots stay null and the caller's assertion fails.
        for (int i = 0; i < 1200 && result[0] == null && result[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /**
     * Only polls isComplete, at most 1200 times 50 ms, and returns the task whether it finished or
     * not, so callers read getResult or getException themselves.
     */
    static <T> Task<T> await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 1200 && !task.isComplete(); i++) {
            Thread.sleep(50);
        }
        return task;
    }

    @Test
    public void translatesOnlineDirectByPivotAndAuto() throws Exception {
        assertEquals("La casa es azul", translate("en", "es", "The house is blue")[0]);
        assertEquals("La maison est bleue", translate("en", "fr", "The house is blue")[0]);
        // With "auto" as the source code the Spanish text still comes back as English.
        assertEquals("The house is blue", translate("auto", "en", "La casa es azul")[0]);
    }

    @Test
    public void unsupportedPairAndEmptyTextReachOnFailure() throws Exception {
        assertTrue(translate("en", "de", "The house")[1].contains("not supported"));
        // Whitespace-only text is rejected the same way as no text at all.
        assertTrue(translate("en", "es", " ")[1].contains("No text"));
    }

    @Test
    public void offlineTranslationNeedsItsDownloadedModel() throws Exception {
        Translator translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage("en").setTargetLanguage("es").build());
        // Before any model download the same en-to-es client fails with an MlKitException.
        assertTrue(await(translator.translate("The house is blue")).getException() instanceof MlKitException);

        TranslateRemoteModel spanish = new TranslateRemoteModel.Builder("es").build();
        RemoteModelManager manager = RemoteModelManager.getInstance();
        // The download asks for Wi-Fi; the model list is then read to confirm "es" is present
        // before translating again.
        await(manager.download(spanish, new DownloadConditions.Builder().requireWifi().build()));
        ArrayList<String> downloaded = new ArrayList<>();
        for (TranslateRemoteModel model : await(manager.getDownloadedModels(TranslateRemoteModel.class)).getResult()) {
            downloaded.add(model.getLanguage());
        }
        assertTrue(downloaded.contains("es"));
        assertEquals("La casa es azul", await(translator.translate("The house is blue")).getResult());

        await(manager.deleteDownloadedModel(spanish));
        // After deletion the client fails again, so the earlier success depended on the downloaded
        // model.
        assertFalse(await(translator.translate("The house is blue")).isSuccessful());
    }

    @Test
    public void historyRowRoundTrip() {
        HistoryDatabase historyDb = new HistoryDatabase(context);
        // The helper's database field is set by hand so that the insert below goes through the
        // writable handle.
        historyDb.database = historyDb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("from_language_name", "English(UK)");
        values.put("to_language_code", "fr");
        values.put("sentence", "hello");
        values.put("translation", "bonjour");
        historyDb.database.insert("translation_history", null, values);

        // An empty projection array selects every column, which is why both id and translation can
        // be read back.
        Cursor cursor = historyDb.getReadableDatabase().query("translation_history", new String[]{}, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The id is "1" because this is the first row in the fresh test database.
        assertEquals("1", cursor.getString(cursor.getColumnIndex("id")));
        assertEquals("bonjour", cursor.getString(cursor.getColumnIndex("translation")));
        cursor.close();
    }

    @Test
    public void favouritesAddContainRemoveEveryMatch() {
        HistoryItem hello = new HistoryItem("7", "English(UK)", "GB", "hi", "French", "fr", "FR", "salut");
        HistoryItem other = new HistoryItem("8", "English(UK)", "GB", "yes", "French", "fr", "FR", "oui");
        // hello is saved twice next to other, so removal has to drop both copies for
        // containsFavourite to turn false and leave only "oui".
        FavouritesStore.saveFavourites(context, new ArrayList<>(Arrays.asList(hello, hello, other)));
        assertTrue(FavouritesStore.containsFavourite(context, "GBFRGBhiGBsalut"));

        FavouritesStore.removeFavourite(context, "GBFRGBhiGBsalut");
        assertFalse(FavouritesStore.containsFavourite(context, "GBFRGBhiGBsalut"));
        assertEquals("oui", FavouritesStore.loadFavourites(context).get(0).translation);
        assertEquals(1, FavouritesStore.loadFavourites(context).size());
    }
}
