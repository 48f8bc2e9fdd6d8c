/*
 * Marker interface with no members.
 */
package encoding;

public interface EncoderContext {
}
