/*
 * Handles a tap on a document row. If the file at the row's path exists, is not a directory and is
 * not empty, it starts a PdfTextTask or TextFileTask on the adapter's listener, which must be a
 * TranslateDocumentBelow11 activity. Otherwise it shows a toast.
 */
package app.history.ui;

import android.view.View;
import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslateDocumentBelow11;

import java.io.File;

public class DocumentClickListener implements View.OnClickListener {

    public final DocumentAdapter adapter;
    public final int position;


    public DocumentClickListener(DocumentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File shareFile = new File(adapter.documents.get(position).path);

        // File.length() gives 0 for a missing file. Sizes of 2^31 bytes or more do not fit an int,
        // so parseInt throws NumberFormatException for them.
        int file_size = Integer.parseInt(String.valueOf(shareFile.length()));


        if (shareFile.exists() && !shareFile.isDirectory() && file_size > 0) {
            // With no listener set, a valid file tap does nothing and shows no toast.
            if (adapter.listener != null && adapter.documents != null) {
                String filePath = adapter.documents.get(position).path;
                // The cast throws ClassCastException if the listener is any other DocumentListener
                // implementation.
                TranslateDocumentBelow11 activity = (TranslateDocumentBelow11) adapter.listener;
                // file type 1 is a PDF document, anything else is read as plain text
                if (adapter.fileType == 1) {
                    // The tasks get an empty argument array; the file path reaches them through
                    // the constructor.
                    activity.new PdfTextTask(activity, filePath).execute(new String[0]);
                } else {
                    activity.new TextFileTask(activity, filePath).execute(new String[0]);
                }
            }
        } else {
            Toast.makeText(adapter.context, "File format not supported", Toast.LENGTH_SHORT).show();
        }
    }
}
