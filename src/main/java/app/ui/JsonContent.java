package app.ui;

/** A message content given as JSON text; the bubble matchers (FieldMatcher) read its fields. */
public final class JsonContent extends ByteEncoder {
    public final String payload;

    public JsonContent(String payload) {
        this.payload = payload;
    }
}
