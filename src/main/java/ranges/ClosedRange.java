/*
 * Contract for a range given by comparable start, inclusive end and emptiness.
 */
package ranges;

public interface ClosedRange {
    Comparable getStart();
    Comparable getEndInclusive();
    boolean isEmpty();
}
