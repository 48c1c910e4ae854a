/*
 * Message of type 21 wrapping one optional PeerSettings, stored as an embedded byte block in field
 * 1.
 */
package app.ui;

import java.io.IOException;

public final class AdvertiseSelf extends Message {
    PeerSettings peerSettings;

    public AdvertiseSelf(PeerSettings peerSettings) {
        this.peerSettings = peerSettings;
    }

    public AdvertiseSelf() {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct AdvertiseSelf{");
        stringBuilder.append("peerSettings=").append(this.peerSettings);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final int messageType() {
        return 21;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        PeerSettings settings = new PeerSettings();
        // The nested record arrives as raw bytes and is decoded by wrapping them in a
        // CodedInputReader, adapted into a fresh AnimatorRes for PeerSettings.read.
        byte[] bytes = reader.readBytes(1);
        // An absent field leaves peerSettings null rather than an empty object.
        if (bytes == null) {
            settings = null;
        } else {
            CodedInputReader input = new CodedInputReader(bytes, bytes.length);
            settings.read(new AnimatorRes(ReaderAdapter.adapt(input)));
        }
        this.peerSettings = settings;
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        // Null settings write nothing, so an absent field stays absent on the next read.
        if (this.peerSettings != null) {
            writer.writeMessage(1, this.peerSettings);
        }
    }
}
