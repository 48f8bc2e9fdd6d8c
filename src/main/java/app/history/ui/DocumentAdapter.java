/*
 * Shows document files in a RecyclerView and filters them by fileType: with 1 only paths ending in
 * .pdf stay visible, with 2 only .txt, and other rows collapse to GONE. Each bound row gets a
 * DocumentClickListener holding this adapter and the position. At tap time that listener reads
 * documents, fileType, context and listener back from the adapter. The listener field is not
 * assigned in this class, so the caller must set it before taps can open a file.
 */
package app.history.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import models.DocumentItem;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    public Context context;
    public ArrayList<DocumentItem> documents;
    public DocumentListener listener;
    /**
     * 1 selects PDF files and 2 selects text files. With any other value every row is hidden, and
     * the icon falls back to the text-file drawable.
     */
    public int fileType;


    public DocumentAdapter(Context context, ArrayList<DocumentItem> documents, int fileType) {
        this.context = context;
        this.documents = documents;
        this.fileType = fileType;
    }


    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.doc_temlist, parent, false);
        return new DocumentViewHolder(view);
    }


    /**
     * Returns the name without its last extension, or null for names that are null, empty,
     * dot-free or end in a dot. For example, "notes.v2.pdf" gives "notes.v2" and "report." gives
     * null, while ".pdf" gives the empty string.
     */
    public static String getBaseName(String fileName) {
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")
                && !fileName.endsWith(".")) {
            return fileName.substring(0, fileName.lastIndexOf("."));

        } else return null;
    }


    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, @SuppressLint("RecyclerView") int position) {

        try {

            String filePath = documents.get(position).path;
            Log.d("TAG", "onBindViewHolder: path is " + filePath);
            // The display name is the text after the last slash. With no slash it is the whole
            // path, because lastIndexOf returns -1 and -1 + 1 is 0.
            String name = filePath.substring(filePath.lastIndexOf("/") + 1);

            // A recycled row hidden for another file is shown again.
            holder.itemCard.setVisibility(View.VISIBLE);
            // The match is the path's extension, in any case.
            if (fileType == 1 && filePath.toLowerCase().endsWith(".pdf")) {

                // getBaseName cannot return null here, since the name contains a dot and ends in a
                // letter. The extension is shown lower-cased, so "Scan.PDF" is displayed as
                // "Scan.pdf".
                holder.nameText.setText(getBaseName(name) + ".pdf");
            } else if (fileType == 2 && filePath.toLowerCase().endsWith(".txt")) {
                holder.nameText.setText(getBaseName(name) + ".txt");

            } else {
                // A filtered-out row still gets a click listener and an icon below; only its card
                // is hidden.
                holder.itemCard.setVisibility(View.GONE);

            }
            //-----------Listeners Set----------
            holder.itemCard.setOnClickListener(new DocumentClickListener(this, position));

            if (fileType == 1)
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdffile));
            else
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.txtfile));
        } catch (Exception e) {
            // Any exception during binding, such as a null path, is printed, and the row keeps
            // whatever was set before the failure.
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // Counts every document, including rows hidden by the fileType filter.
        return documents.size();
    }


    /**
     * Finds the icon, name and card views in doc_temlist once for each inflated row.
     */
    public final class DocumentViewHolder extends RecyclerView.ViewHolder {


        public ImageView iconView;
        public TextView nameText;
        public CardView itemCard;


        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_doc);
            nameText = itemView.findViewById(R.id.name);
            itemCard = itemView.findViewById(R.id.main_item);
            // The name view is marked selected once, when the holder is created, not on each bind.
            nameText.setSelected(true);

        }
    }

    /**
     * Declares no methods, and DocumentClickListener casts the listener to
     * TranslateDocumentBelow11 instead of calling through this type.
     */
    public interface DocumentListener {
    }
}
