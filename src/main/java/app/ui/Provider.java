/*
 * Generic supplier whose single method returns a value of type T.
 */
package app.ui;

public interface Provider<T> {
	T provide();
}
