package app.codec;

// Takes the field descriptor each encoder registrar builds when its class loads; nothing keeps it.
public final class DescriptorSink {

    public static void accept(Object descriptor) {
    }
}
