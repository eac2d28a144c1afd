/*
 * SortedVector inserts before the first element whose rank(newElement) is non-negative.
 */
package sc.nokiadev.ui;

public interface Ranker {
	public int rank(Object b);
}
