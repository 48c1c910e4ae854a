package app.ui;

/** An event that carries data for a view. */
public final class DataEvent extends Event {
    private final String key;
    public final Object data;

    public DataEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public String getKey() {
        return key;
    }
}
