/*
 * Declares a single execute operation taking no arguments and returning nothing.
 */
package app.ui;

public interface Executable<T1, T2> {
   void execute();
}
