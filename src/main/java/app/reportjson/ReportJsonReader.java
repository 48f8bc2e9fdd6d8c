package app.reportjson;

import android.util.JsonReader;

import app.encoding.JsonEncoder;

import java.io.IOException;

/** Reads report JSON; each object kind has its parser. */
public final class ReportJsonReader {
    public static final JsonEncoder encoder = new JsonEncoder();

    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
