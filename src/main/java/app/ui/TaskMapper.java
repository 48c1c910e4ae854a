/*
 * Maps a ChatInfo argument to a new ChatMenuState task; an argument of any other type throws
 * ClassCastException.
 */
package app.ui;

final class TaskMapper implements Mapper {

    /**
     * Singleton pattern.
     */
    public static final TaskMapper INSTANCE = new TaskMapper();

    public TaskMapper() {}

    /**
     * {@inheritDoc}
     */
    @Override
    public final Task apply(Object arg) {
        ChatInfo result = (ChatInfo) arg;

        // create new task
        return new ChatMenuState(result);
    }
}
