/*
 * Holds one integer kind, fixed when the worker is created.
 */
package app.audio;

public final class Worker {
    public final int kind;

    public Worker(int kind) {
        this.kind = kind;
    }
}
