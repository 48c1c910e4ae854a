package app.ui;

/**
 * Reads an SDP text line by line. next() stops before an m line, so that a section's lines end
 * where the next media section begins; next(type) takes the next line only if it has that type.
 */
public final class SdpTokenizer {
    private final String[] lines;
    private int position;

    public SdpTokenizer(String sdp) {
        lines = sdp.split("\r?\n");
    }

    private SdpSession.Line peek() {
        while (position < lines.length && lines[position].length() < 2) position++;
        if (position >= lines.length) return null;
        String text = lines[position];
        return new SdpSession.Line(text.charAt(0), text.substring(2));
    }

    public SdpSession.Line next() {
        SdpSession.Line line = peek();
        if (line == null || line.type == 'm') return null;
        position++;
        return line;
    }

    public SdpSession.Line next(char type) {
        SdpSession.Line line = peek();
        if (line == null || line.type != type) return null;
        position++;
        return line;
    }
}
