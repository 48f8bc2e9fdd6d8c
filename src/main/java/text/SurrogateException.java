/*
 * Reports an unpaired surrogate by its index and the text length.
 */
package text;

public class SurrogateException extends IllegalArgumentException {

    public SurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
