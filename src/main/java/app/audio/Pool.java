/*
 * Holds one integer kind, fixed when the pool is created.
 */
package app.audio;

public final class Pool {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }
}
