/*
 * Describes the ints from first toward last, step apart, and walks them through an
 * IntProgressionIterator built from the same three values.
 */
package ranges;

import java.util.Iterator;

/**
 * The ints from first to last, step apart.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /**
     * A positive step is empty once first passes last, and any other step once first is below
     * last; for example (5, 1, 2) is empty but (5, 1, -2) is not.
     */
    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
