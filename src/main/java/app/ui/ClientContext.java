package app.ui;

/** The client's context: its transfer queues (smallest version: the core issue completes it). */
public class ClientContext {
    public Transfers transfers;

    public interface Queue {
        void enqueue(Object request, Object sender);
    }

    public static class Transfers {
        public Queue downloadManager;
        public Queue compressManager;
    }
}
