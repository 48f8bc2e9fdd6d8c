package app.audio;

// Stands in for the crypto library's KeyTemplate proto (type URL, value, output prefix).
public final class TemplateMessage {
    public String typeUrl;
    public byte[] value;
    public int outputPrefix;

    public static TemplateBuilder newBuilder() {
        return new TemplateBuilder();
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public byte[] getValue() {
        return value;
    }

    public int getOutputPrefix() {
        return outputPrefix;
    }
}
