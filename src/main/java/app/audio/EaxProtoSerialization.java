package app.audio;

// Stands in for the crypto library's AES-EAX proto serialization.
public final class EaxProtoSerialization {
    public static final ParametersCodec PARAMETERS_CODEC = new ParametersCodec();
}
