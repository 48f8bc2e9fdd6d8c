/*
 * Joins five strings into a new StringBuilder, in argument order.
 */
package text;

public final class StringBuilders {

    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
