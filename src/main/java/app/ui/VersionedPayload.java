/*
 * Pairs a byte array payload with an integer version; the no-argument constructor leaves payload
 * null and version zero.
 */
package app.ui;

public final class VersionedPayload {
    public byte[] payload;
    private int version;

    public VersionedPayload() {
        super();
    }

    public VersionedPayload(int version, byte[] payload) {
        super();
        this.version = version;
        this.payload = payload;
    }
}
