/*
 * Declares onError, which takes a Throwable value.
 */
package app.audio;

public interface ResultCallback {
    void onError(Throwable value);
}
