/*
 * Adds no members of its own; it only gives ActionContract.Handler a name in this package.
 */
package app.ui;

public interface ActionHandler extends ActionContract.Handler {}
