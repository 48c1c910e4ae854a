package app;

/** What a chat member is doing, as the server codes it. */
public enum TypingType {
    TEXT(0);

    public final int code;

    TypingType(int code) {
        this.code = code;
    }
}
