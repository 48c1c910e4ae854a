package app.ui;

/** Another name of the hidden lookup helper {@link ReflectiveLoader}: it decodes nothing. */
public final class ReflectionLookup extends ReflectiveLoader {
}
