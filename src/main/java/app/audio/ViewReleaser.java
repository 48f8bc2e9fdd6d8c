/*
 * Declares releaseView, which takes one object value.
 */
package app.audio;

public interface ViewReleaser {
    void releaseView(Object value);
}
