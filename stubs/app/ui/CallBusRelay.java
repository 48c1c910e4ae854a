// Stand-in for the messaging server's call bus relay (the server is not part of this app): the links that join
// a bus by its token get link ids 1, 2...; the relay (link 0) advertises its relay servers (none) to each, and
// once two links have sent their settings it starts the session on both and tells the first one (the caller)
// who replied; it does so again when the callee takes the call. Bytes for another link are handed to that link's
// actor in order.
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CallBusRelay {
    private static final HashMap<String, CallBusRelay> buses = new HashMap<>();
    private static long sessions;

    private final LinkedHashMap<Long, BaseActor> members = new LinkedHashMap<>();
    private final LinkedHashMap<Long, PeerSettings> settings = new LinkedHashMap<>();
    private final long session = ++sessions;
    private long nextLink = 1;
    private int nextId;

    static synchronized long join(String token, BaseActor member) {
        CallBusRelay bus = buses.get(token);
        if (bus == null) buses.put(token, bus = new CallBusRelay());
        long link = bus.nextLink++;
        bus.members.put(link, member);
        AdvertiseMaster master = new AdvertiseMaster();
        master.peers = new ArrayList<>();
        bus.deliver(0, link, master);
        return link;
    }

    static synchronized void leave(String token, long link) {
        CallBusRelay bus = buses.get(token);
        if (bus == null || bus.members.remove(link) == null) return;
        for (long other : bus.members.keySet()) bus.deliver(0, other, new Disconnect(bus.session));
        if (bus.members.isEmpty()) buses.remove(token);
    }

    static synchronized void send(String token, long from, long to, byte[] bytes) throws IOException {
        CallBusRelay bus = buses.get(token);
        if (bus == null || !bus.members.containsKey(from)) throw new IOException("Not on the bus");
        if (to == 0) {
            bus.receive(from, bytes);
        } else {
            bus.deliver(from, to, bytes);
        }
    }

    private void receive(long from, byte[] bytes) throws IOException {
        AnimatorRes envelope = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length)));
        if (envelope.readLong(1) != 21) return;
        byte[] body = envelope.readBytes(2);
        AdvertiseSelf advert = new AdvertiseSelf();
        advert.read(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(body, body.length))));
        settings.put(from, advert.peerSettings);
        if (settings.size() == 2) start();
    }

    /** The callee took the call: the two links, whose sessions restart for it, get the session again. */
    static synchronized void accept(String token) {
        CallBusRelay bus = buses.get(token);
        if (bus != null && bus.settings.size() == 2) bus.start();
    }

    private void start() {
        Long[] links = settings.keySet().toArray(new Long[0]);
        for (long link : links) {
            EnableConnection start = new EnableConnection();
            start.device = link;
            start.sessionId = session;
            deliver(0, link, start);
        }
        deliver(0, links[0], new Response(links[1], settings.get(links[1]), links[1]));
    }

    private void deliver(long from, long to, Message message) {
        try {
            deliver(from, to, message.toBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(long from, long to, byte[] bytes) {
        BaseActor member = members.get(to);
        if (member == null) return;
        int id = ++nextId;
        member.self().post((Runnable) () -> member.onBytesReceived(id, from, bytes), null);
    }
}
