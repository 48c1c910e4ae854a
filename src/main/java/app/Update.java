package app;

/** An update that the server pushes. */
public abstract class Update {
}
