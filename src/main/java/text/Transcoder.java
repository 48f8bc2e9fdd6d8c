/*
 * Interface whose only member is a nested checked exception with no fields.
 */
package text;

public interface Transcoder {

    class TranscodeException extends Exception {
    }
}
