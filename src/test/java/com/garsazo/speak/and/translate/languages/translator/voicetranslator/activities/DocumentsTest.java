/*
 * Tests the document screens: picking a file through the system picker on Android 11 and up,
 * listing MediaStore files below 11, and DocumentsTranslatorActivity, which receives the extracted
 * text. Provider serves both content sources, returning the test's static cursor for any query and
 * taking a document's MIME type from the URI's "type" parameter. file writes PDFs with OpenPDF or
 * plain bytes into the cache directory, pick and listDocuments open a screen over such a file, and
 * translatorText waits for the started translator and returns the text it was given. translator
 * saves the target language in shared preferences before starting that screen.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** The picker's documents and the MediaStore files table: rows given by the test. */
    public static class Provider extends ContentProvider {
        /**
         * Static and shared by every Provider instance; listDocuments sets it before the provider
         * is created, and query returns it whatever the arguments.
         */
        static MatrixCursor rows;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        /**
         * The MIME type is whatever the URI's "type" query parameter says, so each pick chooses
         * its own type.
         */
        @Override public String getType(Uri u) { return u.getQueryParameter("type"); }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static File file(String name, String... pages) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A .pdf name with pages gets a real PDF holding one paragraph per page; a .pdf with no
        // pages gets the bytes "not a pdf", and any other name gets two text lines.
        if (name.endsWith(".pdf") && pages.length > 0) {
            Document doc = new Document();
            PdfWriter.getInstance(doc, new FileOutputStream(f));
            doc.open();
            for (String page : pages) {
                doc.newPage();
                doc.add(new Paragraph(page));
            }
            doc.close();
        } else {
            Files.write(f.toPath(), (name.endsWith(".pdf") ? "not a pdf" : "line one\nline two\n").getBytes());
        }
        return f;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 s, then asserts
        // the condition so a timeout fails the test.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for any started activity, takes it off the queue, checks that it is
     * DocumentsTranslatorActivity and returns its STRING_I_NEED extra.
     */
    static String translatorText(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentsTranslatorActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("STRING_I_NEED");
    }

    /** Android 11 and up: picks a file through the system picker; returns the opened screen. */
    static TranslateDocument11andAbove pick(String name, String type) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The stream is opened only when the resolver asks for it, so a file deleted before the
        // pick fails at that point with the FileNotFoundException wrapped in a RuntimeException.
        return pick(name, type, () -> {
            try {
                return new FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
    }

    static TranslateDocument11andAbove pick(String name, String type, Supplier<InputStream> content) {
        // Registers Provider under the docs.test authority the URI below uses.
        Robolectric.buildContentProvider(Provider.class).create("docs.test");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        TranslateDocument11andAbove activity = Robolectric.buildActivity(TranslateDocument11andAbove.class).setup().get();
        activity.findViewById(R.id.pick_doc_card).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result under request code 11, and the intent it wraps in
        // EXTRA_INTENT offers two MIME types.
        assertEquals(11, picker.requestCode);
        Intent get = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, get.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length);
        // Drains the same start from the plain started-activity queue, so later
        // getNextStartedActivity checks see only what the result causes.
        shadowOf(activity).getNextStartedActivity();
        Uri uri = Uri.parse("content://docs.test/" + name + "?type=" + type);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, content);
        // Delivers RESULT_OK with the content URI, as if the user had picked the file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return activity;
    }

    /**
     * A rejected document starts no activity and leaves "File format not supported" as the latest
     * toast.
     */
    static void assertToldNotOpened(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("File format not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPdfOpensTranslatorWithItsPages() throws Exception {
        File pdf = file("report.pdf", "First page", "Second page");
        // Each page's text comes back followed by a newline.
        assertEquals("First page\nSecond page\n", translatorText(pick("report.pdf", "application/pdf")));
        // The same document again, now unreadable: the copy of the first pick is not translated.
        pdf.delete();
        assertToldNotOpened(pick("report.pdf", "application/pdf"));
    }

    @Test
    public void failedCopyClosesThePickedStreamAndTellsTheUser() {
        boolean[] closed = {false};
        // Every read of this stream fails; the screen must still close it and tell the user.
        assertToldNotOpened(pick("cut.txt", "text/plain", () -> new InputStream() {
            @Override public int read() throws IOException { throw new IOException("read error"); }
            @Override public void close() { closed[0] = true; }
        }));
        assertTrue(closed[0]);
        // The toast is cleared so the next check sees a fresh one; an empty name with the PDF type
        // is refused as well.
        ShadowToast.reset();
        assertToldNotOpened(pick("", "application/pdf"));
    }

    @Test
    public void pickedTextUnreadablePdfAndOtherType() throws Exception {
        file("notes.txt");
        assertEquals("line one\nline two\n", translatorText(pick("notes.txt", "text/plain")));
        file("broken.pdf");
        TranslateDocument11andAbove activity = pick("broken.pdf", "application/pdf");
        // The dialog raised for the "not a pdf" bytes closes before the toast is checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertToldNotOpened(activity);
        file("photo.png");
        activity = pick("photo.png", "image/png");
        shadowOf(Looper.getMainLooper()).idle();
        // An image starts no activity; no toast is checked for it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static RecyclerView.ViewHolder row(TranslateDocumentBelow11 activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 1000 by 1000 makes it create view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Below Android 11: the MediaStore files table lists one text file and one PDF. */
    static TranslateDocumentBelow11 listDocuments(File txt, File pdf) throws Exception {
        // Five rows: a text file, two images and two PDFs, one image sitting in a directory whose
        // name contains ".pdf" and one PDF with an upper-case extension.
        Provider.rows = new MatrixCursor(new String[] {"_display_name", "date_added", "_data", "mime_type"});
        Provider.rows.addRow(new Object[] {"notes.txt", 2, txt.getPath(), "text/plain"});
        Provider.rows.addRow(new Object[] {"photo.png", 1, "/sdcard/photo.png", "image/png"});
        Provider.rows.addRow(new Object[] {"report.pdf", 0, pdf.getPath(), "application/pdf"});
        Provider.rows.addRow(new Object[] {"cover.png", 0, "/sdcard/old.pdf.d/cover.png", "image/png"});
        Provider.rows.addRow(new Object[] {"SCAN.PDF", 0, "/sdcard/SCAN.PDF", "application/pdf"});
        Robolectric.buildContentProvider(Provider.class).create("media");
        TranslateDocumentBelow11 activity = Robolectric.buildActivity(TranslateDocumentBelow11.class).setup().get();
        waitFor(() -> activity.dataLoaded);
        // Only notes.txt, report.pdf and SCAN.PDF are kept, in cursor order, and the two PDFs also
        // fill pdfFiles.
        assertEquals(3, activity.documents.size());
        assertEquals("/sdcard/SCAN.PDF", activity.documents.get(2).path);
        assertEquals(2, activity.pdfFiles.size());
        return activity;
    }

    @Test
    public void listedPdfOpensTranslatorWithItsPage() throws Exception {
        TranslateDocumentBelow11 activity = listDocuments(file("notes.txt"), file("report.pdf", "Only page"));
        // In the default view the text file's row is hidden and the PDF rows are shown.
        assertEquals(View.GONE, row(activity, 0).itemView.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 2).itemView.getVisibility());
        // Rebinding moves the PDF onto the row hidden for the text file: it is shown again.
        java.util.Collections.swap(activity.documents, 0, 1);
        activity.adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(activity, 0).itemView.getVisibility());
        assertEquals("report.pdf", ((TextView) row(activity, 0).itemView.findViewById(R.id.name)).getText().toString());
        // Clicking the rebound row translates report.pdf, not notes.txt, whose row it was before.
        row(activity, 0).itemView.performClick();
        assertEquals("Only page\n", translatorText(activity));
    }

    @Test
    public void unreadableListedDocumentsTellTheUser() throws Exception {
        TranslateDocumentBelow11 activity = listDocuments(file("notes.txt"), file("broken.pdf"));
        // Row 1 is broken.pdf: a dialog is shown and closed, then the format toast appears.
        row(activity, 1).itemView.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertToldNotOpened(activity);
        ShadowToast.reset();
        // TextFileTask is run directly on a path that does not exist, followed by the same dialog
        // and toast check.
        activity.new TextFileTask(activity, new File(activity.getCacheDir(), "gone.txt").getPath()).execute(new String[0]);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertToldNotOpened(activity);
    }

    @Test
    public void textTabShowsTextFilesAndReadsTheTappedOne() throws Exception {
        TranslateDocumentBelow11 activity = listDocuments(file("notes.txt"), file("report.pdf", "Only page"));
        // The list is laid out once in the PDF view before the tab switch.
        row(activity, 1);
        activity.findViewById(R.id.txt_linear).performClick();
        // waitFor runs the main looper until the adapter reports fileType 2; in that view the text
        // row shows and the PDF row is hidden.
        waitFor(() -> activity.adapter.fileType == 2);
        assertEquals(View.VISIBLE, row(activity, 0).itemView.getVisibility());
        assertEquals(View.GONE, row(activity, 1).itemView.getVisibility());
        row(activity, 0).itemView.performClick();
        assertEquals("line one\nline two\n", translatorText(activity));
    }

    static DocumentsTranslatorActivity translator(String text, String code) {
        // commit writes synchronously, so the activity finds code as its target when it starts;
        // the name is the code too and the country is ES.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).edit()
                .putString("to_lang_code", code).putString("to_lang_name", code).putString("to_country_code", "ES").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentsTranslatorActivity.class);
        return Robolectric.buildActivity(DocumentsTranslatorActivity.class, intent.putExtra("STRING_I_NEED", text)).setup().get();
    }

    @Test
    public void showsTheTextAndPicksTheTarget() throws Exception {
        DocumentsTranslatorActivity activity = translator("Hello world", "fr");
        assertEquals("Hello world", ((EditText) activity.findViewById(R.id.edittext_source_text)).getText().toString());
        Intent back = new Intent(activity, DocumentsTranslatorActivity.class).putExtra("textInside", "Back again");
        // A start with textInside instead of STRING_I_NEED fills the input with that text.
        assertEquals("Back again", Robolectric.buildActivity(DocumentsTranslatorActivity.class, back).setup().get().inputText.getText().toString());
        activity.findViewById(R.id.button_target_language).performClick();
        waitFor(() -> activity.dialog != null && activity.dialog.isShowing());
        ((EditText) activity.dialog.findViewById(R.id.search_lang)).setText("Span");
        // Searching "Span" leaves a single language in the list.
        assertEquals(1, activity.adapter.getItemCount());
        RecyclerView list = activity.languageList;
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(activity.dialog.isShowing());
        assertEquals("Spanish", activity.toLanguageText.getText().toString());
        // Choosing it closes the dialog, shows "Spanish" and saves "es" as the target code.
        assertEquals("es", activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", null));
    }

    @Test
    public void translatesOnTheDevice() throws Exception {
        com.google.mlkit.common.model.RemoteModelManager.getInstance().download(
                new com.google.mlkit.nl.translate.TranslateRemoteModel.Builder("es").build(), null);
        // Adds "es" to the same static list SplashActivity fills, so Spanish is listed like a
        // downloaded model.
        com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity.itemList.add("es");
        DocumentsTranslatorActivity activity = translator("Hello world", "es");
        activity.findViewById(R.id.button_process_translation).performClick();
        waitFor(() -> activity.resultView.getVisibility() == View.VISIBLE);
        // Compared in lower case, since only the presence of "hola" matters.
        assertTrue(activity.resultText.getText().toString().toLowerCase().contains("hola"));
    }

    @Test
    public void missingModelOffersTheDownloadScreen() {
        DocumentsTranslatorActivity activity = translator("Hello world", "de");
        // German was not added to itemList, so the click raises an alert; its positive button
        // finishes the screen and starts OfflineTranslationsActivity with the document flag, the
        // code and the text.
        activity.findViewById(R.id.button_process_translation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineTranslationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("IsDocuments"));
        assertEquals("de", next.getStringExtra("code"));
        assertEquals("Hello world", next.getStringExtra("textInside"));
    }

    @Test
    public void speaksTheResultOrStreamsIt() throws Exception {
        // Only es-ES is made available to the shadow speech engine.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
        DocumentsTranslatorActivity activity = translator("Hello", "es");
        activity.resultText.setText("Hola");
        activity.findViewById(R.id.ic_speak).performClick();
        // onInit is invoked by hand with SUCCESS, after which the engine speaks "Hola".
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        waitFor(() -> "Hola".equals(shadowOf(activity.textToSpeech).getLastSpokenText()));
        String url = common.AppState.getSpeechUrl("Hola", "de");
        // Registers a 100 ms clip with no preparation delay for the speech URL so the shadow
        // player accepts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100, 0));
        // For de-DE, never made available to the engine, the call ends with the media player set
        // to the speech URL.
        activity.speak(new Locale("de", "DE"), "Hola", "de");
        assertEquals(DataSource.toDataSource(url), shadowOf(activity.mediaPlayer).getDataSource());
        // A player error produces the toast asking to download the voice first.
        shadowOf(activity.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals("Audio Not Available please download first from settings of TTS", ShadowToast.getTextOfLatestToast());
    }
}
