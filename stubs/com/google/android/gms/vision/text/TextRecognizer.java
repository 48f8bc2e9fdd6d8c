/* Stand-in for Mobile Vision's TextRecognizer (play-services-vision is not served here): reads the frame with Debian's tesseract. */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {
    private final Context context;

    TextRecognizer(Context context) {
        this.context = context;
    }

    /** True when the tesseract program is installed. */
    public boolean isOperational() {
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            if (new File(dir, "tesseract").canExecute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the frame's bitmap to tesseract (English) and returns its blocks by block number, each
     * with its lines and words in reading order. Nothing read, or tesseract failing, gives none.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File image = null;
        try {
            image = File.createTempFile("frame", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // tsv columns: level page block paragraph line word left top width height conf text
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String lineKey = null;
            Line line = null;
            for (String row; (row = reader.readLine()) != null; ) {
                String[] cols = row.split("\t");
                if (cols.length < 12 || !cols[0].equals("5") || cols[11].trim().isEmpty()) {
                    continue;
                }
                int blockNum = Integer.parseInt(cols[2]);
                TextBlock block = blocks.get(blockNum);
                if (block == null) {
                    block = new TextBlock();
                    blocks.put(blockNum, block);
                }
                String key = cols[2] + "/" + cols[3] + "/" + cols[4];
                if (!key.equals(lineKey)) {
                    lineKey = key;
                    line = new Line();
                    block.lines.add(line);
                }
                line.words.add(new Element(cols[11].trim()));
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }
}
