/*
 * Holds an EaxParams and a key size, set through the static setters; toBytes writes both in
 * protobuf wire form, the nested params message first.
 */
package app.audio;

import java.io.ByteArrayOutputStream;

// Stands in for the crypto library's AesEaxKeyFormat proto: params = 1, key_size = 2.
public final class EaxKeyFormat {
    public EaxParams params;
    public int keySize;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EaxKeyFormat());
    }

    public static void setParams(EaxKeyFormat format, EaxParams params) {
        format.params = params;
    }

    public static void setKeySize(EaxKeyFormat format, int keySize) {
        format.keySize = keySize;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            byte[] nested = params.toBytes();
            out.write(0x0A);
            // The length goes out as one byte, which holds because the nested message is at most
            // six bytes.
            out.write(nested.length);
            out.write(nested, 0, nested.length);
        }
        // Zero writes nothing; 16 gives 0x10 0x10.
        EaxParams.writeField(out, 0x10, keySize);
        return out.toByteArray();
    }
}
