/*
 * Checks that bytes form a valid protobuf message with no known fields: parseFrom reads each field
 * key with varint, skips that field's payload by its wire type, and returns an empty instance only
 * when every field fits inside the data.
 */
package app.audio;

// Stands in for the crypto library's ChaCha20Poly1305KeyFormat proto, a message without fields.
public final class ChaCha20Poly1305KeyFormat {

    // Parses protobuf wire bytes, skipping every field; truncated or malformed bytes throw.
    public static ChaCha20Poly1305KeyFormat parseFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        // A one-element array, so varint can move the shared read offset forward.
        int[] pos = {0};
        while (pos[0] < data.length) {
            long key = varint(data, pos);
            // Stays -1 for wire types 3, 4, 6 and 7, which the check below rejects.
            long skip = -1;
            // The low three bits of the key are the wire type; the rest is the field number.
            switch ((int) (key & 7)) {
                case 0:
                    varint(data, pos);
                    skip = 0;
                    break;
                case 1:
                    skip = 8;
                    break;
                case 2:
                    skip = varint(data, pos);
                    break;
                case 5:
                    skip = 4;
                    break;
            }
            // Field number zero is invalid; comparing skip with the bytes left avoids overflow, so
            // a length of 10 with 3 bytes left throws.
            if (key >>> 3 == 0 || skip < 0 || skip > data.length - pos[0]) {
                throw new InvalidProtocolBufferException("Protocol message had invalid wire format or was truncated.");
            }
            pos[0] += (int) skip;
        }
        return new ChaCha20Poly1305KeyFormat();
    }

    private static long varint(byte[] data, int[] pos) throws InvalidProtocolBufferException {
        long value = 0;
        // Seven bits per byte, lowest first; a byte with its top bit clear ends the value, so 0x96
        // 0x01 gives 150; ten bytes or running out throws.
        for (int shift = 0; shift < 64 && pos[0] < data.length; shift += 7) {
            byte b = data[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new InvalidProtocolBufferException("Protocol message had a malformed or truncated varint.");
    }
}
