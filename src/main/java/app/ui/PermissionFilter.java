package app.ui;

/** Tells whether a permission passes a check. */
public interface PermissionFilter {
    boolean accepts(Object permission);
}
