/*
 * Generic two-method callback over values of T: one takes a value and returns nothing, the other
 * returns a boolean for a value.
 */
package app.ui;

public interface ItemListener<T>
{
	void accept(T t);

	boolean test(T t);
}
