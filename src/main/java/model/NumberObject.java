/*
 * Number value stored as a double; the int constructor widens exactly.
 */
package model;

public class NumberObject extends BaseObject {
    public final double value;

    public NumberObject(int value) {
        this.value = value;
    }
}
