/*
 * Iterates ints from first toward last in fixed steps, returning last as the final element and
 * then reporting no more.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int finalElement;
    private boolean hasNext;
    private int next;

    public IntRangeIterator(int first, int last, int step) {
        boolean z;
        this.step = step;
        this.finalElement = last;
        // The range is non-empty only if stepping from first can reach last
        if (step > 0) {
            z = first <= last;
        } else {
            z = first >= last;
        }
        this.hasNext = z;
        // When the range is empty, next is parked on finalElement so the first nextInt call finds
        // hasNext false and throws NoSuchElementException.
        this.next = this.hasNext ? first : this.finalElement;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching finalElement clears hasNext instead of stepping, so last is returned exactly
        // once; for first 1, last 5, step 2 the calls yield 1, 3, 5.
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next += this.step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
