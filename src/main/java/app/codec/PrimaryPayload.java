package app.codec;

// Stands in for the value PrimaryEncoderRegistrar encodes (a transport payload).
public final class PrimaryPayload {
}
