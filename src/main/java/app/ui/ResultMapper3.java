/*
 * Maps a ChatInfo to a Task by delegating to GroupMenuState.createTask and casting its result.
 */
package app.ui;

final class ResultMapper3 implements Mapper {

    /**
     * Singleton pattern.
     */
    public static final ResultMapper3 INSTANCE = new ResultMapper3();

    public ResultMapper3() {}

    /**
     * {@inheritDoc}
     */
    @Override
    public final Task apply(Object arg) {
        // An argument that is not a ChatInfo throws ClassCastException.
        ChatInfo result = (ChatInfo) arg;

        // create new task
        return (Task) GroupMenuState.createTask(result);
    }
}
