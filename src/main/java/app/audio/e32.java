package app.audio;

// Stands in for the crypto library's proto parameters serialization, holding its key template.
public final class e32 extends f32 {
    public final TemplateMessage b;

    public e32(TemplateMessage template) {
        b = template;
    }
}
