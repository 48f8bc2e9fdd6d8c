/*
 * Reads from a wrapped array at a cursor that each read advances; no read checks limit, so the
 * caller keeps position inside data.
 */
package app.audio;

// Stands in for the media library's parsable byte array.
public final class ParsableByteArray {
    public final byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readInt() {
        // Java evaluates the operands left to right, so the first byte is the highest: 0x00 0x00
        // 0x01 0x02 gives 258.
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(data, position, out, offset, length);
        position += length;
    }
}
