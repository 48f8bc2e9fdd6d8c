/*
 * Holds one integer tag number, fixed at construction.
 */
package app.codec;

public final class TagSpec {
    public final int tag;

    public TagSpec(int tag) {
        this.tag = tag;
    }
}
