package app.ui;

import java.util.ArrayList;

/**
 * What was shared into the app: a text, files by uri, an item by id, a pair of values that the chat
 * screen takes as extras, or a message payload.
 */
final class ShareData {
    String text;
    ArrayList<String> uris = new ArrayList<>();
    Integer id;
    String primary;
    String secondary;
    byte[] payload;

    ShareData(String text) {
        this.text = text;
    }

    ShareData(ArrayList<String> uris) {
        this.uris = uris;
    }

    ShareData(int id) {
        this.id = id;
    }

    ShareData(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    ShareData(byte[] payload) {
        this.payload = payload;
    }
}
