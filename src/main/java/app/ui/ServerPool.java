/*
 * Holds servers and routes, picks a server in turn by its state, and stores both arrays as fields
 * 1 and 2. selectServer filters the servers by state and advances a shared index modulo the
 * filtered count. readFrom decodes each entry from its own byte array.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServerPool extends Item {

    public Route[] routes;
    private Server[] servers;
    private int index = 0;

    public ServerPool() {}

    public ServerPool(Server[] servers, Route[] routes) {
        this.servers = servers;
        this.routes = routes;
    }

    /**
     * With callAdmin set, only servers in state 1 or 3 qualify; otherwise only servers in state 0
     * or 2 do. One index is shared by both lists and by the fallback. For example, index 0 with
     * two matches gives (0+1)%2 = 1, which selects the second match.
     */
    public final Server selectServer(boolean callAdmin) {
        if (callAdmin) {
            ArrayList<Server> leaders = new ArrayList<>();
            for (Server server: servers) {
                if (server.state == 1 || server.state == 3) {
                    leaders.add(server);
                }
            }
            if (leaders.size() > 0) {
                index = ((index + 1) % leaders.size());
                return leaders.get(index);
            }
        } else {
            ArrayList<Server> available = new ArrayList<>();
            for (Server server: servers) {
                if (server.state == 0 || server.state == 2) {
                    available.add(server);
                }
            }
            if (available.size() > 0) {
                index = ((index + 1) % available.size());
                return available.get(index);
            }
        }
        // This fallback is reached when no server matches. If servers is empty, the modulo by zero
        // throws ArithmeticException.
        index = ((index + 1) % servers.length);
        return servers[index];
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServerPool pool = (ServerPool) o;
        // Compares servers and routes element by element and ignores index.
        return Arrays.equals(servers, pool.servers) && Arrays.equals(routes, pool.routes);
    }

    @Override
    public final void readFrom(AnimatorRes i) throws IOException {
        // Each server and route is decoded from a separate byte array through a fresh reader.
        List<byte[]> serversData = i.getByteArrays(1);
        servers = new Server[serversData.size()];
        for (int j = 0; j < servers.length; j++) {
            byte[] data = serversData.get(j);
            Item item = new Server();
            CodedInputReader reader = new CodedInputReader(data, data.length);
            item.readFrom(new AnimatorRes(ReaderAdapter.adapt(reader)));
            servers[j] = (Server) item;
        }
        List<byte[]> routesData = i.getByteArrays(2);
        routes = new Route[routesData.size()];
        for (int j = 0; j < routes.length; j++) {
            byte[] data = routesData.get(j);
            Item item = new Route();
            CodedInputReader reader = new CodedInputReader(data, data.length);
            item.readFrom(new AnimatorRes(ReaderAdapter.adapt(reader)));
            routes[j] = (Route) item;
        }
    }

    @Override
    public final void writeTo(FieldWriter f) throws IOException {
        // Writes both arrays as lists under the same field numbers that readFrom reads.
        f.writeField(1, new ArrayList<>(Arrays.asList(servers)));
        f.writeField(2, new ArrayList<>(Arrays.asList(routes)));
    }
}
