package app.report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A crash report; its text is UTF-8. */
public final class Report {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
