/*
 * Stateless Mapper, shared as INSTANCE, that turns each String path into the result of
 * ShareMenuFragment.toShareItem.
 */
package app.ui;

final class PathMapper implements Mapper {
    public static final PathMapper INSTANCE = new PathMapper();

    public PathMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ShareMenuFragment.toShareItem((String) obj);
    }
}
