/*
 * Fixed array of BaseObject items read by index.
 */
package model;

public class ArrayObject extends BaseObject {
    private final BaseObject[] items;

    public ArrayObject(BaseObject... items) {
        this.items = items;
    }

    public BaseObject get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
