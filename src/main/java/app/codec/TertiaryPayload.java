package app.codec;

// Stands in for the value TertiaryEncoderRegistrar encodes (a transport payload).
public final class TertiaryPayload {
}
