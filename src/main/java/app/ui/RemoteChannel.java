/*
 * Connects registry-managed sessions to an EventSink. The constructor registers a SessionFactory
 * under a key built from the preference name and the handle, and keeps the dispatcher the registry
 * returns. Each session the factory creates reports through an EventForwarder. The forwarder wraps
 * every callback in a task and posts it to the preference, so the sink receives the call when that
 * task runs.
 */
package app.ui;

public final class RemoteChannel extends ChannelBase {
    final Preference listener;
    final long handle;
    final EventSink sink;

    public RemoteChannel(long handle, EventSink sink,
                         ClientConfig settings, Preference listener, ActorContext context) {
        this.listener = listener;
        this.handle = handle;
        this.sink = sink;
        ComponentRegistry registry = ComponentRegistry.getInstance();
        // The key is the preference name, a slash and the handle; for example, name p with handle
        // 42 gives "p/42".
        String key = new StringBuilder().append(listener.name).append("/").append(handle).toString();
        SessionFactory factory = new SessionFactory(this, handle, settings, context);
        dispatcher = registry.register(new ResourceRef.AttrRes(null, factory, null), key);
    }

    /**
     * SessionFactory creates one of these per session. Each method only posts a task and returns,
     * leaving the sink call to the task.
     */
    final class EventForwarder implements EventSink {
        // Lets the posted tasks reach the enclosing channel.
        final RemoteChannel outer = RemoteChannel.this;

        @Override
        public final void onMessage(long connectionId, long timestamp, String message) {
            listener.post(new MessageTask(this, connectionId, timestamp, message), null);
        }

        @Override
        public final void onError(long connectionId, long timestamp, String message) {
            listener.post(new ErrorTask(this, connectionId, timestamp, message), null);
        }

        @Override
        public final void onClose(long connectionId, long timestamp) {
            // Posts AckTask, whose run calls sink.onClose. The onAck path below uses CloseTask,
            // which calls sink.onAck.
            listener.post(new AckTask(this, connectionId, timestamp), null);
        }

        @Override
        public final void onAck(long connectionId, long timestamp) {
            listener.post(new CloseTask(this, connectionId, timestamp), null);
        }

        @Override
        public final void onStatus(long connectionId, long timestamp, int code, String message, String detail) {
            listener.post(new StatusTask(this, connectionId, timestamp, code, message, detail), null);
        }

        @Override
        public final void onProgress(long connectionId, int progress) {
            listener.post(new ProgressTask(this, connectionId, progress), null);
        }

        @Override
        public final void onItemAdded(long connectionId, Block item) {
            listener.post(new ItemAddTask(this, connectionId, item), null);
        }

        @Override
        public final void onItemRemoved(long connectionId, Block item) {
            listener.post(new ItemRemoveTask(this, connectionId, item), null);
        }
    }
}
