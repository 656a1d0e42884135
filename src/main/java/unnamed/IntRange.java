package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * A range of ints from lower to upper, both included (empty when upper is below lower), that can
 * grow to take in a value (extend); iterating gives each int of it in order.
 */
public class IntRange implements Iterable<Integer> {

    private int lower;
    private int upper;

    public IntRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static IntRange create(int lower, int upper) {
        return new IntRange(lower, upper);
    }

    public static IntRange of(Integer lower, Integer upper) {
        return new IntRange(lower, upper);
    }

    public Integer getLower() {
        return lower;
    }

    public Integer getUpper() {
        return upper;
    }

    public boolean contains(int value) {
        return value >= lower && value <= upper;
    }

    /** Grows the range so that it holds the value. */
    public void extend(int value) {
        if (upper < lower) {
            lower = value;
            upper = value;
            return;
        }
        lower = Math.min(lower, value);
        upper = Math.max(upper, value);
    }

    @Override
    public IntIterator iterator() {
        return new IntIterator() {
            private int next = lower;

            @Override
            public boolean hasNext() {
                return next <= upper;
            }

            @Override
            public int nextInt() {
                if (next > upper) {
                    throw new NoSuchElementException();
                }
                return next++;
            }
        };
    }

    @Override
    public String toString() {
        return "[" + lower + ", " + upper + "]";
    }
}
