/*
 * Serializes a relay server's url, username and credential as tagged string fields 1 to 3, using
 * the same tag for each field when reading and writing.
 */
package app.ui;

/**
 * A relay (ICE) server that the master advertises for the call's peer connections.
 */
public final class PeerInfo extends Item {
    public String url;
    public String username;
    public String credential;

    public PeerInfo(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    public PeerInfo() {
    }

    @Override
    public final void readFields(AnimatorRes reader) {
        url = reader.readString(1);
        username = reader.readString(2);
        credential = reader.readString(3);
    }

    @Override
    public final void writeFields(FieldWriter writer) {
        writer.writeString(1, url);
        // Username and credential are written only when they are set, while the url is written
        // every time.
        if (username != null) writer.writeString(2, username);
        if (credential != null) writer.writeString(3, credential);
    }

    @Override
    public final String toString() {
        // Only the url is printed; username and credential are left out of the text.
        return "struct PeerInfo{url=" + url + "}";
    }
}
