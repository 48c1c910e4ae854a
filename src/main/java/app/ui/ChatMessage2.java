package app.ui;

import java.util.List;

/**
 * A card content (a shared contact): title and name, the lines shown before and after it
 * (prefixes, suffixes), its links and files, and a Base64 picture.
 */
public final class ChatMessage2 extends ByteEncoder {
    public final String title;
    public final String name;
    public final List<String> prefixes;
    public final List<String> suffixes;
    public final List<String> links;
    public final List<String> files;
    public final String imageData;

    public ChatMessage2(String title, String name, List<String> prefixes, List<String> suffixes,
            List<String> links, List<String> files, String imageData) {
        this.title = title;
        this.name = name;
        this.prefixes = prefixes;
        this.suffixes = suffixes;
        this.links = links;
        this.files = files;
        this.imageData = imageData;
    }
}
