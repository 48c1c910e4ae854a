package app.ui;

/**
 * Hands a message to a channel's actor; the promise settles once it is handed on.
 */
final class ChannelBaseForwarder implements Producer<VoidType> {
    private final ChannelBase channel;
    private final Object message;

    ChannelBaseForwarder(ChannelBase channel, Object message) {
        this.channel = channel;
        this.message = message;
    }

    @Override
    public final void execute(ResponseContext<VoidType> resolver) {
        channel.dispatcher.dispatch(message, null);
        resolver.resolve(VoidType.INSTANCE);
    }
}
