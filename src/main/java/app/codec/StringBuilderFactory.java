package app.codec;

public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    // Tag number of the next field descriptor.
    public static Object nextTag(Object previous, int tag) {
        return new TagSpec(tag);
    }
}
