package app.codec;

// Stands in for the value QuaternaryEncoderRegistrar encodes (a transport payload).
public final class QuaternaryPayload {
}
