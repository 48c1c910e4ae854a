package app.ui;

/** Service event: the sender changed the topic. */
public final class TopicChangedEvent extends ServiceEvent {
    public final String topic;

    public TopicChangedEvent(String text, String topic) {
        super(text);
        this.topic = topic;
    }
}
