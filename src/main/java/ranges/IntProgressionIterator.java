/*
 * Yields each value of an int progression from first toward last by step through nextInt.
 * hasRemaining turns false when the value equal to last is returned, and hasNext reports that
 * flag.
 */
package ranges;

import java.util.NoSuchElementException;

import iterators.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public boolean hasRemaining;
    public int next;
    public final int last;
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // The progression is empty when the start lies beyond the end in the step's direction
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasRemaining = hasElements;
        // For an empty progression, next is set to last so that the first nextInt reaches the
        // throw; for example, first 5, last 3, step 1 throws at once.
        this.next = hasElements ? first : last;
    }
    @Override // iterators.IntIterator
    public final int nextInt() {
        int value = this.next;
        // Iteration ends only when next equals last exactly, so last must be reachable in whole
        // steps; for example, first 1, last 7, step 3 yields 1, 4, 7.
        if (value == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
            return value;
        }
        this.next = this.step + value;
        return value;
    }
    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasRemaining;
    }
}
