package app.audio;

// Stands in for the crypto library's parameters serialized as a key template.
public final class ProtoParameters implements SerializedKey {
    public final TemplateMessage template;

    public ProtoParameters(TemplateMessage template) {
        this.template = template;
    }
}
