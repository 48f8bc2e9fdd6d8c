package app.audio;

// Stands in for the crypto library's parameters serializer.
public final class ParametersCodec {
}
