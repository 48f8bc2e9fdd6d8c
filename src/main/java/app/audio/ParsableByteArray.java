package app.audio;

// Stands in for the media library's parsable byte array: b is the position, c the limit.
public final class ParsableByteArray {
    public final byte[] a;
    public int b;
    public int c;

    public ParsableByteArray(byte[] data) {
        a = data;
        c = data.length;
    }

    public void f(int position) {
        b = position;
    }

    public int o() {
        return a[b++] & 255;
    }

    public int j() {
        return o() << 24 | o() << 16 | o() << 8 | o();
    }

    public void b(byte[] out, int offset, int length) {
        System.arraycopy(a, b, out, offset, length);
        b += length;
    }
}
