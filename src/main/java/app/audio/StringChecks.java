/*
 * Tells whether a string is non-null with at least one character.
 */
package app.audio;

public final class StringChecks {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
