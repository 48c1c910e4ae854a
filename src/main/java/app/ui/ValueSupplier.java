/*
 * Ignores its input and returns the owner peer's createDescription result.
 */
package app.ui;

final class ValueSupplier implements Mapper {
    private final ChannelOwner owner;

    @Override
    public final Object apply(Object bookmark) {
        return owner.peer.createDescription();
    }

    public ValueSupplier(ChannelOwner owner) { this.owner = owner; }
}
