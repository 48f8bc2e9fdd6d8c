package app.codec;

// Stands in for the value SecondaryEncoderRegistrar encodes (a transport payload).
public final class SecondaryPayload {
}
