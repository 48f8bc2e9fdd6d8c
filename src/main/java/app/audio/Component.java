/*
 * Declares a callback, onRelease, that receives one object value.
 */
package app.audio;

public interface Component {
    void onRelease(Object value);
}
