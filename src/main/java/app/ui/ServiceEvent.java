package app.ui;

/** A service event of a chat (joined, left, renamed, calls...); its subclasses tell which. */
public class ServiceEvent extends ByteEncoder {
    public final String text;

    public ServiceEvent(String text) {
        this.text = text;
    }
}
