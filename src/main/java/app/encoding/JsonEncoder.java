package app.encoding;

/** The report JSON encoder. */
public final class JsonEncoder {
}
