/*
 * Stateless shared instance that casts each accepted value to Integer and passes it to
 * ServiceClient.setMode.
 */
package app.ui;

final class IntegerConsumer implements ValueConsumer {
    public static final IntegerConsumer INSTANCE = new IntegerConsumer();

    public IntegerConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ServiceClient.setMode((Integer) obj);
    }
}
