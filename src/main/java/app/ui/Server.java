/*
 * Describes one server endpoint that is read and written as five numbered fields and compared by
 * value, so two instances with the same host, port, suffix, kind and state count as equal in sets
 * and maps.
 */
package app.ui;

import java.io.IOException;
import java.util.Objects;

/**
 * A server endpoint: host, port, optional suffix (the part after '@'), kind (0 tcp, 1 tls/ssl,
 * 2 ws, 3 wss) and state, which ServerPool picks by.
 */
public final class Server extends Item {
    public String host;
    public int port;
    public String suffix;
    public int kind;
    public int state;

    public Server() {
    }

    public Server(String host, int port, String suffix, int kind) {
        this.host = host;
        this.port = port;
        this.suffix = suffix;
        this.kind = kind;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        host = reader.readString(1);
        port = reader.readInt(2);
        suffix = reader.readString(3);
        kind = reader.readInt(4);
        state = reader.readInt(5);
    }

    @Override
    public final void writeFields(FieldWriter writer) {
        writer.writeString(1, host);
        writer.writeInt32(2, port);
        // A null suffix writes no field 3; the other four fields are written every time.
        if (suffix != null) {
            writer.writeString(3, suffix);
        }
        writer.writeInt32(4, kind);
        writer.writeInt32(5, state);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Server)) return false;
        Server server = (Server) o;
        // host is dereferenced directly, so equality expects a non-null host, while suffix may be
        // null and is compared null-safely.
        return host.equals(server.host) && port == server.port && Objects.equals(suffix, server.suffix)
                && kind == server.kind && state == server.state;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(host, port, suffix, kind, state);
    }
}
