/*
 * An inclusive int range with step 1, built on the first and last fields of IntProgression.
 * Equality and hashing treat every empty range as the same value.
 */
package ranges;

public final class IntRange extends IntProgression {
    static {
        // Builds the empty range (first greater than last)
        new IntRange(1, 0);
    }
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
    @Override // ranges.IntProgression
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 5..1 equals 3..0; otherwise
            // both bounds must match.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                int first = this.first;
                IntProgression other = (IntRange) obj;
                if (first != other.first || this.last != other.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    @Override // ranges.IntProgression
    public final int hashCode() {
        if (isEmpty()) {
            // A fixed -1 for every empty range keeps hashCode consistent with equals treating them
            // as equal.
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }
    @Override // ranges.IntProgression
    public final boolean isEmpty() {
        return this.first > this.last;
    }
    @Override // ranges.IntProgression
    public final String toString() {
        return this.first + ".." + this.last;
    }
    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }
}
