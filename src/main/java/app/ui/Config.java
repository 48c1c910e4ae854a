package app.ui;

/**
 * Protocol struct; its fields travel as the Item's kept fields.
 */
public final class Config extends Item {
}
