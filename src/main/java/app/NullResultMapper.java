/*
 * Shared ResultMapper that ignores its input and always maps it to null.
 */
package app;

public final class NullResultMapper implements ResultMapper {
    public static final NullResultMapper INSTANCE = new NullResultMapper();

    @Override
    public final Object apply(Object obj) {
        return null;
    }
}
