package app.audio;

// Stands in for the crypto library's ChaCha20Poly1305KeyFormat proto, a message without fields.
public final class x52 {

    // Parses protobuf wire bytes, skipping every field; truncated or malformed bytes throw.
    public static x52 z(byte[] data, y82 registry) throws x92 {
        int[] pos = {0};
        while (pos[0] < data.length) {
            long key = varint(data, pos);
            long skip = -1;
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
            if (key >>> 3 == 0 || skip < 0 || skip > data.length - pos[0]) {
                throw new x92("Protocol message had invalid wire format or was truncated.");
            }
            pos[0] += (int) skip;
        }
        return new x52();
    }

    private static long varint(byte[] data, int[] pos) throws x92 {
        long value = 0;
        for (int shift = 0; shift < 64 && pos[0] < data.length; shift += 7) {
            byte b = data[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new x92("Protocol message had a malformed or truncated varint.");
    }
}
