/*
 * Lists the device's PDF and text files and hands a chosen file's text to
 * DocumentsTranslatorActivity. onCreate checks the layout, wires the views and starts
 * DocumentScanTask, which queries MediaStore off the UI thread and fills documents newest first,
 * then shows it in the RecyclerView and sets dataLoaded. Each tab click shows an interstitial and,
 * on dismissal, rebuilds the adapter over documents in mode 1 or 2. TextFileTask and PdfTextTask
 * show a progress dialog, gather text into textContent or pdfText, then start the translator with
 * it under the extra "STRING_I_NEED", or show a toast when reading failed.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.history.ui.DocumentAdapter;

import ads.AdsActivity;
import ads.DismissListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

import bindings.DocumentBinding;
import models.DocumentItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Registers itself as the listener of every DocumentAdapter it builds, both after the scan and
 * after each tab switch.
 */
public class TranslateDocumentBelow11 extends AppCompatActivity implements DocumentAdapter.DocumentListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the root layout and the ads container; binding.ads is shown or hidden after each tab
     * switch.
     */
    public DocumentBinding binding;

    /**
     * Set true only at the end of DocumentScanTask.onPostExecute; until then both tab clicks are
     * ignored, so their dismiss handlers never run before documents is filled.
     */
    public boolean dataLoaded = false;
    public ImageView backButton;
    public LinearLayout txtLayout;
    public LinearLayout pptLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public DocumentAdapter adapter;
    /**
     * documents holds every found .pdf and .txt path, newest first, and is the list every adapter
     * is given; pdfFiles and txtFiles get the same paths split by extension.
     */
    public ArrayList<DocumentItem> documents, pdfFiles, txtFiles;
    /**
     * Text collected by TextFileTask; reset to empty in its onPreExecute and sent to the
     * translator in its onPostExecute.
     */
    public String textContent;

    /**
     * Text collected by PdfTextTask page by page; reset in its onPreExecute and sent in its
     * onPostExecute.
     */
    public String pdfText;

    /**
     * Equals this once onCreate has passed the view checks; the anonymous ad listeners use it as
     * the context and as the adapter listener.
     */
    public TranslateDocumentBelow11 activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_document__below_11, null, false);
        // Every required view must be present in the layout; otherwise the missing ID is reported
        int missingId;
        // Each check sets missingId before testing, so a break leaves the failing ID behind: with
        // no ivBack view the block stops at that check and the exception below names ivBack.
        missing:
        {
            missingId = R.id.adView;
            if ((AdView) ViewBindings.findChildViewById(root, R.id.adView) == null) {
                break missing;
            }
            missingId = R.id.ads;
            LinearLayout ads = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ads);
            if (ads == null) {
                break missing;
            }
            missingId = R.id.header;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.header) == null) {
                break missing;
            }
            missingId = R.id.ivBack;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.ivBack) == null) {
                break missing;
            }
            missingId = R.id.linearLayout2;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout2) == null) {
                break missing;
            }
            missingId = R.id.ppt_linear;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.ppt_linear) == null) {
                break missing;
            }
            missingId = R.id.progress_bar;
            if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar) == null) {
                break missing;
            }
            missingId = R.id.recycler_view;
            if ((RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view) == null) {
                break missing;
            }
            missingId = R.id.shimmer_view_container1;
            if ((ShimmerFrameLayout) ViewBindings.findChildViewById(root, R.id.shimmer_view_container1) == null) {
                break missing;
            }
            missingId = R.id.toolBarTitle;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.toolBarTitle) == null) {
                break missing;
            }
            missingId = R.id.txt_linear;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.txt_linear) == null) {
                break missing;
            }
            // Reached only when all eleven checked views exist; the root must be a
            // ConstraintLayout for this cast to succeed.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new DocumentBinding(rootLayout, ads);
            setContentView(rootLayout);
            activity = this;
            this.pdfFiles = new ArrayList<>();
            this.txtFiles = new ArrayList<>();
            this.activity.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0);
            // Views are looked up again through the content view just set; progressBar and
            // recyclerView must be assigned before the scan task starts, because its callbacks use
            // them.
            this.backButton = (ImageView) this.findViewById(R.id.ivBack);
            this.txtLayout = (LinearLayout) this.findViewById(R.id.txt_linear);
            this.pptLayout = (LinearLayout) this.findViewById(R.id.ppt_linear);
            this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
            this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
            (new TranslateDocumentBelow11.DocumentScanTask(this)).execute(new String[0]);
            // Routes the toolbar back icon through onBackPressed, so it behaves like the system
            // back action.
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
            // The PDF tab does nothing until the scan has finished; the list switch runs in
            // onDismiss, so it takes effect only when AdsActivity reports the interstitial as
            // dismissed.
            this.pptLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (dataLoaded) {
                        (new AdsActivity(activity, new DismissListener() {
                            public final void onDismiss() {
                                // With no documents the banner area is hidden; otherwise it is
                                // made visible and a banner is loaded into it.
                                if (documents.isEmpty()) {
                                    binding.ads.setVisibility(View.GONE);
                                } else {
                                    binding.ads.setVisibility(View.VISIBLE);
                                    AdsActivity.loadBannerAd(binding.ads,activity);
                                }
                                // The chosen tab gets button_card_color and the other buttoncolor;
                                // the text tab swaps the two.
                                pptLayout.setBackgroundColor(ContextCompat.getColor(TranslateDocumentBelow11.this, R.color.button_card_color));
                                txtLayout.setBackgroundColor(ContextCompat.getColor(TranslateDocumentBelow11.this, R.color.buttoncolor));
                                // A new adapter over the same documents list in mode 1, the mode
                                // the initial scan also uses.
                                adapter = new DocumentAdapter(activity, documents, 1);
                                adapter.listener = activity;
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        })).showInterstitial(TranslateDocumentBelow11.this);


                    }
                }
            });
            // The text tab mirrors the PDF tab, but builds the adapter in mode 2.
            this.txtLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (dataLoaded) {
                        (new AdsActivity(activity, new DismissListener() {
                            public final void onDismiss() {
                                if (documents.isEmpty()) {
                                    binding.ads.setVisibility(View.GONE);
                                } else {
                                    binding.ads.setVisibility(View.VISIBLE);
                                    AdsActivity.loadBannerAd(binding.ads,activity);
                                }
                                pptLayout.setBackgroundColor(ContextCompat.getColor(TranslateDocumentBelow11.this, R.color.buttoncolor));
                                txtLayout.setBackgroundColor(ContextCompat.getColor(TranslateDocumentBelow11.this, R.color.button_card_color));
                                adapter = new DocumentAdapter(activity, documents, 2);
                                adapter.listener = activity;
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        })).showInterstitial(TranslateDocumentBelow11.this);


                    }
                }
            });
            return;
        }
        // Turns the ID left by the failed check into its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    /**
     * Reads the plain text file at filePath into the enclosing activity's textContent and, if
     * reading succeeded, opens DocumentsTranslatorActivity with that text.
     */
    public final class TextFileTask extends AsyncTask {
        public Context context;
        public Dialog dialog;
        public String filePath;

        public TextFileTask(Context context, String filePath) {
            this.context = context;
            this.filePath = filePath;
        }

        public final void onPreExecute() {
            super.onPreExecute();
            // A cancelable progress dialog: feature 1 is Window.FEATURE_NO_TITLE, -1 and -2 are
            // MATCH_PARENT width and WRAP_CONTENT height, and ColorDrawable(0) makes the window
            // background transparent.
            this.dialog = new Dialog(this.context);
            this.dialog.requestWindowFeature(1);
            this.dialog.setCancelable(true);
            this.dialog.setContentView(R.layout.dialog_custom_progress);
            this.dialog.getWindow().setLayout(-1, -2);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.dialog.show();
            // Cleared here so that text from an earlier file is not carried into this one.
            TranslateDocumentBelow11.this.textContent = "";
        }

        public final Object doInBackground(Object[] objArr) {
            objArr = (String[]) objArr;
            try {
                File file = new File(this.filePath);
                FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                System.out.println("Read text file using BufferedReader");
                while (true) {
                    // For a file holding "a", a newline, then "b" with no final newline,
                    // textContent ends as "a\nb\n".
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    System.out.println(readLine);
                    // readLine strips line terminators, so each line gets its line break back.
                    TranslateDocumentBelow11.this.textContent = TranslateDocumentBelow11.this.textContent + readLine + "\n";
                }
                bufferedReader.close();
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // The text is passed through textContent; null tells onPostExecute that the file could
            // not be read.
            return "";
        }

        public final void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            try {
                this.dialog.dismiss();
                // An empty file still opens the translator, with an empty string.
                if (result == null) {
                    Toast.makeText(context, "File format not supported", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("TAG", "onPostExecute: " + TranslateDocumentBelow11.this.textContent);
                Intent intent = new Intent(TranslateDocumentBelow11.this, DocumentsTranslatorActivity.class);
                intent.putExtra("STRING_I_NEED", TranslateDocumentBelow11.this.textContent);
                TranslateDocumentBelow11.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Extracts the text of every page of the PDF at filePath into pdfText; onPreExecute sets
     * mPdfPageCount and leaves mPdfReader null only if opening failed, and doInBackground relies
     * on both.
     */
    public final class PdfTextTask extends AsyncTask {
        public PdfReader mPdfReader = null;
        public int mPdfPageCount = 0;
        public String filePath;
        public Context context;
        public Dialog dialog;

        public PdfTextTask(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;
        }

        public final void onPreExecute() {
            super.onPreExecute();
            this.dialog = new Dialog(this.context);
            this.dialog.requestWindowFeature(1);
            this.dialog.setCancelable(true);
            this.dialog.setContentView(R.layout.dialog_custom_progress);
            this.dialog.getWindow().setLayout(-1, -2);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.dialog.show();
            TranslateDocumentBelow11.this.pdfText = "";
            // Runs on the UI thread only to learn the page count. If opening fails, the count
            // stays 0, nothing is extracted, and the user is told instead of opening the translator.
            try {
                mPdfReader = new PdfReader(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mPdfReader != null) {
                mPdfPageCount = mPdfReader.getNumberOfPages();
                mPdfReader.close();
            }
        }

        public final Object doInBackground(Object[] objArr) {
            objArr = (String[]) objArr;
            // Pages are numbered from 1, so the loop runs from 1 to mPdfPageCount and reopens the
            // file for each page, since the earlier reader was closed; for 3 pages pdfText becomes
            // page 1, "\n", page 2, "\n", page 3, "\n".
            if (mPdfPageCount > 0)
                for (int i = 1; i <= mPdfPageCount; i++) {
                    try {
                        mPdfReader = new PdfReader(filePath);
                        // Page texts are joined with a line break.
                        pdfText += new PdfTextExtractor(mPdfReader).getTextFromPage(i) + "\n";
                        mPdfReader.close();
                    } catch (IOException e) {
                        // A failure on any page stops extraction and returns null, so the partial
                        // text is not sent.
                        e.printStackTrace();
                        return null;
                    }
                    Log.d("TAG", "getData: " + pdfText);
                }
            // null, when the PDF or a page could not be read, tells onPostExecute to tell the user.
            return mPdfReader == null ? null : "";
        }

        public final void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            try {
                dialog.dismiss();
                // A PDF that opens but yields no text still reaches the translator, with an empty
                // string.
                if (result == null) {
                    Toast.makeText(context, "File format not supported", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("TAG", "onPostExecute: " + pdfText);
                Intent intent = new Intent(TranslateDocumentBelow11.this, DocumentsTranslatorActivity.class);
                intent.putExtra("STRING_I_NEED", pdfText);
                TranslateDocumentBelow11.this.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Finds the device's .pdf and .txt files through MediaStore; its constructor replaces
     * documents with an empty list, which onCreate does before any tab listener is set.
     */
    public final class DocumentScanTask extends AsyncTask {
        public Context context;

        public DocumentScanTask(Context context) {
            this.context = context;
            TranslateDocumentBelow11.this.documents = new ArrayList<>();
        }

        public final void onPreExecute() {
            super.onPreExecute();
            // Stays visible until onPostExecute hides it once the list is shown.
            TranslateDocumentBelow11.this.progressBar.setVisibility(View.VISIBLE);
        }

        @SuppressLint({"NotifyDataSetChanged"})
        public final void onPostExecute(Object result) {
            // result is documents itself; the adapter reads the field directly, in mode 1.
            super.onPostExecute((ArrayList) result);
            adapter = new DocumentAdapter(context, documents, 1);
            adapter.listener = TranslateDocumentBelow11.this;
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Set only after the adapter is in place, which enables the tab click handlers.
            TranslateDocumentBelow11.this.dataLoaded = true;
            TranslateDocumentBelow11.this.progressBar.setVisibility(View.GONE);
        }

        public final Object doInBackground(Object[] objArr) {
            objArr = (String[]) objArr;
            // Only _data, the file path, is read from each row; sorting on date_added DESC puts
            // the newest files first.
            String[] strArr = {"_display_name","date_added", "_data", "mime_type"};
            // The "external" volume of MediaStore.Files covers all file types, so the filtering is
            // done on the path below.
            Uri contentUri = MediaStore.Files.getContentUri("external");
            Cursor query = context.getContentResolver().query(contentUri, strArr, null, null, "date_added DESC");
            try {
                if (query.moveToFirst()) {
                    int columnIndex = query.getColumnIndex("_data");
                    do {
                        // Rows without a path are skipped.
                        if (query.getString(columnIndex) != null) {
                            String trim = query.getString(columnIndex).trim();
                            try {
                                // The match is the path's extension, in any case, so "/d/a.PDF"
                                // enters documents and "/d/a.pdf.bak" does not.
                                if (trim.toLowerCase().endsWith(".pdf") || trim.toLowerCase().endsWith(".txt")) {

                                    documents.add(new DocumentItem(query.getString(columnIndex)));

                                    Log.d("TAG", "getPdf: " + query.getString(columnIndex));

                                    trim.substring(0, trim.lastIndexOf("."));
                                    // The text after the last dot picks the sub-list; for
                                    // "/d/a.PDF" it is "PDF", which equalsIgnoreCase sends to
                                    // pdfFiles.
                                    String substring = trim.substring(trim.lastIndexOf(".") + 1);
                                    if (substring.equalsIgnoreCase("pdf")) {
                                        pdfFiles.add(new DocumentItem(query.getString(columnIndex)));
                                    } else if (substring.equalsIgnoreCase("txt")) {
                                        txtFiles.add(new DocumentItem(query.getString(columnIndex)));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } while (query.moveToNext());
                }
                query.close();
                return documents;
            } catch (Throwable error) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        }
    }


}
