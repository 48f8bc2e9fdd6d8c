/*
 * Parses one JSON object into a BinaryImage through its builder, reading baseAddress, name, size
 * and uuid and skipping any other key. The same class also serves as a Play Services task failure
 * listener whose handler does nothing with the exception. Two shared instances, INSTANCE and
 * fallbackInstance, are exposed, and neither holds any state of its own.
 */
package app.listeners;

import android.util.Base64;
import android.util.JsonReader;

import app.encoding.JsonEncoder;
import app.model.Language;
import app.report.BinaryImage;
import app.report.Report;
import app.reportjson.ReportJsonReader;
import com.google.android.gms.tasks.OnFailureListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class BlobMetadataReader implements OnFailureListener, ReportJsonReader.ObjectParser {
    public static final BlobMetadataReader INSTANCE = new BlobMetadataReader();
    public static final BlobMetadataReader fallbackInstance = new BlobMetadataReader();
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJsonReader.encoder;

        BinaryImage.Builder builder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();

            switch (nextName) {
                case "baseAddress": {
                    builder.baseAddress = jsonReader.nextLong();
                    continue;
                }
                case "name": {
                    String name = jsonReader.nextString();

                    // A JSON null for name ends the parse with a NullPointerException carrying
                    // "Null name".
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    continue;
                }
                case "size": {
                    builder.size = jsonReader.nextLong();
                    continue;
                }
                case "uuid": {
                    String uuid = jsonReader.nextString();

                    // Flag 2 is Base64.NO_WRAP, and the decoded bytes are kept as text in
                    // Report.CHARSET rather than as a byte array.
                    byte[] decode = Base64.decode(uuid, 2);
                    builder.uuid = new String(decode, Report.CHARSET);
                    continue;
                }

                // Unknown keys are skipped with their whole value, so JSON with extra fields still
                // parses.
                default:
                    jsonReader.skipValue();

                    continue;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void onFailure(Exception exc) {
        ArrayList<Language> languages = LanguageTranslatorActivity.languages;
    }

}
