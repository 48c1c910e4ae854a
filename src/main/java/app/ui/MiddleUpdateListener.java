/*
 * Forwards each new value to the three-argument TypingBinding as its middle argument, between the
 * current values of the first and second stored tasks.
 */
package app.ui;

public final class MiddleUpdateListener implements ResultCallback {
    private MemberStatusBinder owner;
    private TypingBinding combiner;
    private MediaTask first;
    private MediaTask second;

    public MiddleUpdateListener(MemberStatusBinder gi1, TypingBinding typingBinding, MediaTask mediaTask, MediaTask mediaTask2) {
        owner = gi1;
        combiner = typingBinding;
        first = mediaTask;
        second = mediaTask2;
    }

    @Override
    public final void accept(Object obj) {
        // getValue is read at call time, so the other two arguments reflect the tasks' latest
        // state.
        combiner.accept(first.getValue(), obj, second.getValue());
    }
}
