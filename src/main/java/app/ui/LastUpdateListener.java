/*
 * Forwards each new value to the three-argument TypingBinding as its last argument, after the
 * current values of the two stored tasks.
 */
package app.ui;

public final class LastUpdateListener implements ResultCallback {
    private MemberStatusBinder owner;
    private TypingBinding combiner;
    private MediaTask first;
    private MediaTask second;

    public LastUpdateListener(MemberStatusBinder gi1, TypingBinding typingBinding, MediaTask mediaTask, MediaTask mediaTask2) {
        owner = gi1;
        combiner = typingBinding;
        first = mediaTask;
        second = mediaTask2;
    }

    @Override
    public final void accept(Object obj) {
        // The two task values are read when this call happens, so the binding always sees the
        // latest value of each source.
        combiner.accept(first.getValue(), second.getValue(), obj);
    }
}
