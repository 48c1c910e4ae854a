package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a message's markup: *bold*, _italic_ and [text](address) links. In mode 2 a line that is
 * only a link becomes a button of its own, splitting the text into segments around it; in other
 * modes links stay in the running text.
 */
final class SpanParser {
    private static final Pattern TOKEN = Pattern.compile("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)|\\*([^*]+)\\*|_([^_]+)_");
    private static final Pattern BUTTON = Pattern.compile("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)");
    private final int mode;

    SpanParser(int mode) {
        this.mode = mode;
    }

    ParsedMarkup parse(String text) {
        ParsedMarkup parsed = new ParsedMarkup();
        StringBuilder running = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            Matcher button = BUTTON.matcher(line.trim());
            if (mode == 2 && button.matches()) {
                if (running.length() > 0) {
                    parsed.segments.add(new MarkupSegment(nodes(running.toString())));
                    running.setLength(0);
                }
                parsed.segments.add(new MarkupSegment(new LinkNode(button.group(1), button.group(2))));
            } else {
                if (running.length() > 0) {
                    running.append('\n');
                }
                running.append(line);
            }
        }
        if (running.length() > 0 || parsed.segments.isEmpty()) {
            parsed.segments.add(new MarkupSegment(nodes(running.toString())));
        }
        return parsed;
    }

    /** Bold is a node list of size 0, italic one of size 1. */
    private static Node[] nodes(String text) {
        List<Node> nodes = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(text);
        int at = 0;
        while (matcher.find()) {
            if (matcher.start() > at) {
                nodes.add(new TextNode2(text.substring(at, matcher.start())));
            }
            if (matcher.group(1) != null) {
                nodes.add(new LinkNode(matcher.group(1), matcher.group(2)));
            } else if (matcher.group(3) != null) {
                nodes.add(new NodeList(0, nodes(matcher.group(3))));
            } else {
                nodes.add(new NodeList(1, nodes(matcher.group(4))));
            }
            at = matcher.end();
        }
        if (at < text.length()) {
            nodes.add(new TextNode2(text.substring(at)));
        }
        return nodes.toArray(new Node[0]);
    }
}
