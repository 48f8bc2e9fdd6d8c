/*
 * Lets the user pick a PDF or plain-text document, copies it into the app's files directory,
 * extracts its text on a background task and opens DocumentsTranslatorActivity with that text in
 * the STRING_I_NEED extra. The pick card starts a chooser with request code 11. onActivityResult
 * then derives an extension from the MIME type or path, copies the file with copyUriToFile and
 * starts the task that matches .pdf or .txt. Each task shows a progress dialog, builds the text in
 * the activity's pdfContent or textFileContent field and reads it back in onPostExecute.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import ads.AdsActivity;
import common.AppState;
import app.listeners.BackButtonClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class TranslateDocument11andAbove extends AppCompatActivity {

    public CardView pickDocCard;

    /**
     * Filled by the background tasks and read back on the UI thread in onPostExecute; each is
     * reset to empty in its task's onPreExecute.
     */
    public String pdfContent, textFileContent;
    public static final int defaultIndex = 0;

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 11 with a successful result and non-null data; anything else
        // is ignored.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            Uri uri = null;
            try {
                uri = data.getData();
                StringBuilder sb = new StringBuilder("");
                sb.append(".");
                String filePath;
                // Content URIs yield the extension from their MIME type, other URIs from the file
                // path. A provider PDF gives application/pdf, then pdf, so sb holds .pdf. An
                // unknown type gives null, which StringBuilder appends as the text null; the
                // result is neither .pdf nor .txt, so no task starts.
                if (uri.getScheme().equals("content")) {
                    filePath = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
                } else {
                    File file = new File(uri.getPath());
                    String url = Uri.fromFile(file).toString();
                    filePath = MimeTypeMap.getFileExtensionFromUrl(url);
                }
                sb.append(filePath);

                String valTest = copyUriToFile(this, uri, sb.toString());
                String finalpath = String.valueOf(Uri.parse(valTest));

                File file = new File(finalpath);
                // A zero-length copy starts no task. A failed copy has no path, so Uri.parse above
                // throws and the user is told.
                if (Integer.parseInt(String.valueOf(file.length())) > 0) {
                    // Dispatch is by the derived extension alone: .pdf goes to the PDF task and
                    // .txt to the text task.
                    if (sb.toString().equals(".pdf")) {
                        new PdfTranslationTask(this, finalpath).execute();
                    } else if (sb.toString().equals(".txt")) {
                        new TextFileTranslationTask(this, finalpath).execute();
                    } else {
                        Log.d("TAG", "wrong type of file is selected");
                    }
                } else {
                    Log.d("TAG", "File format not supported");
                }
                Log.e("TAGSSS", "" + finalpath);


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "File format not supported", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Extracts text page by page. The returned string only signals success, while the text itself
     * collects in pdfContent.
     */
    public final class PdfTranslationTask extends AsyncTask<String, String, String> {

        public PdfReader pdfReader = null;
        public int nop = 0;
        public String filePath;
        public Context context;
        public Dialog progressDialog;

        public PdfTranslationTask(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog shows before any work starts; setCancelable(true) lets the user dismiss
            // it, and onPostExecute dismisses it when the task ends.
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.setContentView(R.layout.dialog_custom_progress);
            progressDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
            pdfContent = "";

            try {
                // This reader is opened only to count pages and is closed again; doInBackground
                // opens its own.
                pdfReader = new PdfReader(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A PDF that fails to open leaves the count at 0 and the reader null, as the below-11
            // screen does, and the user is told.
            if (pdfReader != null) {
                nop = pdfReader.getNumberOfPages();
                pdfReader.close();
            }

        }

        @Override
        public String doInBackground(String... strings) {

            // Pages are numbered from 1, inclusive of nop. With nop = 3, pages 1, 2 and 3 are
            // read. Page texts are joined with a line break; a page that throws gives null.
            for (int i = 1; i <= nop; i++) {
                try {
                    // Each page reopens the file with a new reader and closes it after extraction.
                    // If a page throws, the text already gathered stays in pdfContent, but
                    // onPostExecute only shows a toast.
                    pdfReader = new PdfReader(filePath);
                    pdfContent = pdfContent + new PdfTextExtractor(pdfReader).getTextFromPage(i) + "\n";
                    pdfReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                Log.d("TAG", "getData: " + pdfContent);
            }
            // With no pages read, the reader left over from onPreExecute decides the result: a
            // failed open leaves it null and gives null and a toast, while a zero-page file that
            // opened gives empty text.
            return pdfReader == null ? null : "";
        }

        @Override
        public void onPostExecute(String vapues) {
            super.onPostExecute(vapues);
            progressDialog.dismiss();
            // Null means the file could not be read; otherwise the accumulated pdfContent is sent
            // on, even when it is empty.
            if (vapues == null) {
                Toast.makeText(context, "File format not supported", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("TAG", "onPostExecute: " + pdfContent);
            Intent intent = new Intent(TranslateDocument11andAbove.this, DocumentsTranslatorActivity.class);
            intent.putExtra("STRING_I_NEED", pdfContent);
            startActivity(intent);
        }
    }

    /**
     * Reads a text file line by line with the platform default charset and sends the text to the
     * translator screen.
     */
    public final class TextFileTranslationTask extends AsyncTask<String, String, String> {
        public Dialog progressDialog;
        public String filePath;
        public Context context;

        public TextFileTranslationTask(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.setContentView(R.layout.dialog_custom_progress);
            progressDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
            textFileContent = "";

        }

        @Override
        public String doInBackground(String... strings) {
            try {
                File textFile = new File(filePath);
                FileReader fr = new FileReader(textFile);
                BufferedReader br = new BufferedReader(fr);
                System.out.println("Read text file using BufferedReader");
                String line;
                // readLine strips line terminators, so each line gets its line break back.
                while ((line = br.readLine()) != null) {
                    System.out.println(line);
                    textFileContent = textFileContent + line + "\n";
                }
                br.close();
                fr.close();


            } catch (IOException e) {
                e.printStackTrace();
            }

            // A read error is only logged and the task still returns an empty string, so whatever
            // was read before the error, possibly nothing, is sent on.
            return "";
        }

        @Override
        public void onPostExecute(String vapues) {
            super.onPostExecute(vapues);
            // Unlike the PDF task, this task always opens the translator screen.
            progressDialog.dismiss();
            Log.d("TAG", "onPostExecute: " + textFileContent);
            Intent intent = new Intent(TranslateDocument11andAbove.this, DocumentsTranslatorActivity.class);
            intent.putExtra("STRING_I_NEED", textFileContent);
            startActivity(intent);
        }
    }

    /**
     * Names the copy after the last segment of the URI path plus the extension. For example,
     * "/document/123" with ".pdf" becomes filesDir/123.pdf, replacing any earlier file of that
     * name. Returns null when the path has no '/' or ends with one, or when the copy fails, so an
     * earlier file of that name is never read in its place.
     */
    public String copyUriToFile(Context context, Uri uri, String fileExtension) {
        String uriPath = uri.getPath();
        String fileName = null;
        final int lastSlashIndex = uriPath.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            fileName = uriPath.substring(lastSlashIndex + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            File file = new File(getFilesDir(), fileName + fileExtension);
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                // A null stream leaves an empty file, and the caller's length check then starts no
                // task.
                if (inputStream != null) {
                    // Copies in 4 KiB chunks, writing only the bytes each read returned.
                    byte[] buffer = new byte[4 * 1024];
                    int read;

                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file.getAbsolutePath();
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_11above);

        getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
        AdsActivity.loadNativeAd(this, findViewById(R.id.nativeAdSplash));

        findViewById(R.id.ivBack).setOnClickListener(new BackButtonClickListener(TranslateDocument11andAbove.this));
        pickDocCard = findViewById(R.id.pick_doc_card);
        LottieAnimationView docAnimation = findViewById(R.id.doc_lottie);
        pickDocCard.setOnClickListener(view -> {
            // The AppState.pickingFile flag is raised and an interstitial is loaded before the
            // chooser opens.
            AppState.pickingFile = true;
            AdsActivity.loadInterstitial(TranslateDocument11andAbove.this);
            String[] mimeTypes = {"application/pdf", "text/plain"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 11);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
