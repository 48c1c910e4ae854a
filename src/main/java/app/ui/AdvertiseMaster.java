/*
 * Message of type 26 carrying a repeated list of PeerInfo entries in wire field 1, read and
 * written as nested messages.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdvertiseMaster extends Message {
    public List<PeerInfo> peers;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct AdvertiseMaster{");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final int messageType() {
        return 26;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        // One empty PeerInfo is created per repeated entry so readMessages has targets to fill;
        // zero entries give an empty list.
        List arrayList = new ArrayList();
        for (int i = 0; i < reader.getRepeatedCount(1); i++) {
            arrayList.add(new PeerInfo());
        }
        this.peers = reader.readMessages(1, arrayList);
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeMessages(1, this.peers);
    }
}
