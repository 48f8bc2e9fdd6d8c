/*
 * Tests IntRange, an inclusive range of ints, and IntProgressionIterator, which steps from a start
 * towards an end by a signed step.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesTest {
    /**
     * Any Iterable works here, including a lambda returning a fresh IntProgressionIterator,
     * because the for loop calls iterator() once.
     */
    private static List<Integer> all(Iterable<Integer> values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void rangeHoldsBothEndsAndIteratesInOrder() {
        // Both bounds are inclusive: 2..5 holds 2, 3, 4 and 5.
        IntRange range = new IntRange(2, 5);
        assertTrue(range.contains(2) && range.contains(5));
        assertFalse(range.contains(1) || range.contains(6));
        assertFalse(range.isEmpty());
        assertEquals(List.of(2, 3, 4, 5), all(range));
        assertEquals("2..5", range.toString());
    }

    @Test
    public void emptyRangesAreEqualWhateverTheirBounds() {
        // A range whose first value is above its last is empty.
        IntRange empty = new IntRange(5, 1);
        assertTrue(empty.isEmpty());
        assertFalse(empty.contains(3));
        // All empty ranges compare equal and share a hash, even with different bounds such as 5..1
        // and 1..0.
        assertEquals(new IntRange(1, 0), empty);
        assertEquals(new IntRange(1, 0).hashCode(), empty.hashCode());
        assertEquals(List.of(), all(empty));
        assertEquals(new IntRange(1, 3), new IntRange(1, 3));
        // The hash of 1..3 is fixed at 34, which equals 31 * 1 + 3.
        assertEquals(34, new IntRange(1, 3).hashCode());
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
    }

    @Test
    public void iteratorStepsUpAndDownAndThrowsWhenDone() {
        // Step 2 from 1 reaches 5 exactly; step -3 counts down from 9 to 3, giving 9, 6, 3.
        assertEquals(List.of(1, 3, 5), all(() -> new IntProgressionIterator(1, 5, 2)));
        assertEquals(List.of(9, 6, 3), all(() -> new IntProgressionIterator(9, 3, -3)));
        // A positive step from 4 can never reach 1, so the progression has no values.
        IntProgressionIterator empty = new IntProgressionIterator(4, 1, 1);
        assertFalse(empty.hasNext());
        try {
            // Calling nextInt on an exhausted progression must throw NoSuchElementException;
            // reaching the next line means it did not.
            empty.nextInt();
            throw new AssertionError("an empty progression has no values");
        } catch (NoSuchElementException expected) {
        }
    }
}
