/*
 * Byte-string value that clones its input on construction.
 */
package model;

public class StringObject extends BaseObject {
    private final byte[] bytes;
    public boolean binary;

    public StringObject(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public byte[] getBytes() {
        return bytes;
    }
}
