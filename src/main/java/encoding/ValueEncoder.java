/*
 * Encodes a value against a context; both parameters are untyped Objects.
 */
package encoding;

public interface ValueEncoder {
    void encode(Object object, Object context);
}
