/*
 * Declares a single no-argument destroy method for implementers.
 */
package app.audio;

public interface Destroyable {
    void destroy();
}
