/*
 * Declares a single no-argument release method for implementers.
 */
package app.audio;

public interface Releasable {
    void release();
}
