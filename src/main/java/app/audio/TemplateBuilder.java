/*
 * Fills one TemplateMessage through its setters; build returns that same instance, so setting
 * after build changes the message already returned.
 */
package app.audio;

// Stands in for the crypto library's KeyTemplate builder.
public final class TemplateBuilder {
    private final TemplateMessage message = new TemplateMessage();

    public void setTypeUrl(String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public void setValue(byte[] value) {
        message.value = value;
    }

    public void setOutputPrefix(int outputPrefix) {
        message.outputPrefix = outputPrefix;
    }

    public Object build() {
        return message;
    }
}
