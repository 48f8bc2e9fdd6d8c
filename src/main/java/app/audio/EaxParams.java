/*
 * Holds the IV size and writes it with writeField, which EaxKeyFormat also uses for its key size.
 */
package app.audio;

import java.io.ByteArrayOutputStream;

// Stands in for the crypto library's AesEaxParams proto: iv_size = 1.
public final class EaxParams {
    public int ivSize;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EaxParams());
    }

    public static void setIvSize(EaxParams params, int ivSize) {
        params.ivSize = ivSize;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeField(out, 0x08, ivSize);
        return out.toByteArray();
    }

    // A varint field; proto3 leaves out zero.
    static void writeField(ByteArrayOutputStream out, int tag, int value) {
        // Zero writes no bytes, not even the tag, so a default message serializes empty.
        if (value == 0) {
            return;
        }
        out.write(tag);
        // Emits seven bits at a time, low group first, with the high bit meaning more follows; 300
        // gives 0xAC 0x02.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
