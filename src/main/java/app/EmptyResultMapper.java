/*
 * Shared ResultMapper that ignores its input and always maps it to null.
 */
package app;

public final class EmptyResultMapper implements ResultMapper {
    public static final EmptyResultMapper INSTANCE = new EmptyResultMapper();

    @Override
    public final Object apply(Object obj) {
        return null;
    }
}
