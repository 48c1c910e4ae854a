package app.ui;

/**
 * A network route of a ServerPool; its fields travel as the Item's kept fields.
 */
public final class Route extends Item {
}
