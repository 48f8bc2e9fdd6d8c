/*
 * Holds one integer mode, fixed when the entry is created.
 */
package app.codec;

public final class ModeEntry {
    public final int mode;

    public ModeEntry(int mode) {
        this.mode = mode;
    }
}
