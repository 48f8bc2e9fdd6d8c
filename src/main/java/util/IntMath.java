/*
 * Integer arithmetic helper.
 */
package util;

public final class IntMath {

    /**
     * Returns a*b/c+d with truncating division; (7, 3, 2, 1) gives 11.
     */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
