/*
 * Sends the text as a UTF-8 POST body, with both language codes as URL-encoded query parameters,
 * then reads the response or error body as UTF-8 and posts that string to the callback. HTTP 200
 * reaches onSuccess; any other status or an IOException reaches onFailure.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One online translation. The constructor starts it on a background thread; the result reaches
 * callback on the main thread, after the caller has set callback. The service URL is the string
 * resource translate_service_url, read through the running application.
 */
public class TranslateRequest {
    public TranslationCallback callback;

    public interface TranslationCallback {
        void onSuccess(String translation);

        void onFailure(String message);
    }

    public TranslateRequest(String from, String to, String text) {
        Context context = ActivityThread.currentApplication();
        String serviceUrl = context.getString(R.string.translate_service_url);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays false unless the status is 200, so an exception counts as failure.
            boolean ok = false;
            String result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "?from=" + URLEncoder.encode(from, "UTF-8") + "&to=" + URLEncoder.encode(to, "UTF-8")).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                // For any other status the error stream can be null, and read then gives an empty
                // string.
                result = read(ok ? connection.getInputStream() : connection.getErrorStream());
            } catch (IOException e) {
                result = e.toString();
            }
            // Copied into effectively final locals so the posted lambda can capture them.
            boolean success = ok;
            String message = result;
            mainHandler.post(() -> {
                if (success) {
                    // The callback is read only here, on the main thread, so it must be set by
                    // then or this throws.
                    callback.onSuccess(message);
                } else {
                    callback.onFailure(message);
                }
            });
        }).start();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null) {
            return "";
        }
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // Decodes all the bytes at once, so a UTF-8 character split across two reads still decodes
        // correctly.
        return bytes.toString("UTF-8");
    }
}
