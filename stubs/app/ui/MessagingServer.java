package app.ui;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.Peer;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the messaging server, which no registry serves: a small replacement that listens on
 * this machine's loopback address (127.0.0.1) and speaks the client's transport with the project's own packet and
 * message classes: each frame a 4-byte length and a DataMessage whose token is the request id and
 * whose data is the message frame (1 type id, 2 body). From the sign-ins, users, devices and files
 * that it keeps in memory it answers the start of a sign-in (RPC 190, StartSignIn: it issues a code
 * for the phone number or email address), the code check (RPC 189, ValidateCode: signs the
 * connection's user in), the contact import (27), adding and removing a contact (91, 89), the device report (191), the profile update
 * (193), file addresses (194), the commit of an upload (138), calls (2700 place, 2701 look up, 2702 accept,
 * 2703 decline), own typing (2704 start, 2705 stop; a start is pushed to the other user of a private chat as an
 * UpdateMessage, see typing) and a user's record (2706); any other request, or a refused
 * one, gets the error frame (3 code, 4 status, 5 text) that RequestHandler hands to the caller's
 * error path. Its file server (HTTP on 127.0.0.1, see getFilesUrl) keeps the parts PUT to
 * upload/<id>/<index> and serves committed files by ranged GET of download/<id>.
 * Sign-in is a plain stand-in: codeSentTo shows the code where the real server would text it.
 */
public final class MessagingServer implements Closeable {
    private final ServerSocket listener;
    private final Thread acceptor;
    private final HttpServer files;
    private final ArrayList<Socket> clients = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** Issued sign-ins by transaction: the phone number (or email address) and its code. */
    private final HashMap<String, String[]> signIns = new HashMap<>();
    /** The users by the phone number or email address that they signed in with. */
    private final HashMap<String, User> users = new HashMap<>();
    /** What each client session reported of its device (StateSyncRequest), by session id. */
    private final HashMap<Long, Map<String, String>> devices = new HashMap<>();
    /** The parts of each upload by upload id, then by index, until its commit. */
    private final HashMap<Long, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    /** The committed files by id. */
    private final HashMap<Long, byte[]> stored = new HashMap<>();
    /** The calls by id. */
    private final HashMap<Long, Call> calls = new HashMap<>();

    /** A user: made at the first sign-in of its phone number or email address. */
    private static final class User {
        final int id;
        final String account;
        final long accessHash;
        String firstName;
        String lastName;
        Gender gender = Gender.UNKNOWN;
        /** The users found by this user's contact imports or added to its contacts. */
        final LinkedHashSet<Integer> contacts = new LinkedHashSet<>();
        /** The sequence number of the contact list, one up with each change. */
        int seq;
        /** The chats (peer type:id) that this user is typing in. */
        final HashSet<String> typingIn = new HashSet<>();
        /** The connections signed in as this user, which its updates are pushed on. */
        final ArrayList<Link> links = new ArrayList<>();

        User(int id, String account, long accessHash) {
            this.id = id;
            this.account = account;
            this.accessHash = accessHash;
        }

        String name() {
            return firstName == null ? null : lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
        }
    }

    /** A call from the caller to the callee: ringing, accepted or ended. */
    private static final class Call {
        final long id;
        final User caller;
        final User callee;
        String state = "ringing";

        Call(long id, User caller, User callee) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
        }
    }

    /** One client connection: the user that signed in on it and the stream that answers and pushes are written to. */
    private static final class Link {
        User user;
        DataOutputStream out;
    }

    /** A request that the server refuses: its error frame's code, status and text. */
    private static final class Refused extends Exception {
        final String code;
        final int status;

        Refused(String code, int status, String text) {
            super(text);
            this.code = code;
            this.status = status;
        }
    }

    /** A sign-in that the server started for a phone number: its transaction and the code sent to the phone. */
    public static final class Issued {
        public final String transactionHash;
        public final String code;

        Issued(String transactionHash, String code) {
            this.transactionHash = transactionHash;
            this.code = code;
        }
    }

    /** Listens on this machine's loopback address at the port, its file server at any free one (see getFilesUrl). */
    public MessagingServer(int port) throws IOException {
        this(port, 0);
    }

    /** Listens on this machine's loopback address at the port and serves files at filesPort (0: any free one). */
    public MessagingServer(int port, int filesPort) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), filesPort), 0);
        files.createContext("/files/", this::serveFile);
        files.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "server-files");
            thread.setDaemon(true);
            return thread;
        }));
        files.start();
        acceptor = new Thread(this::accept, "server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The endpoint to point the client's setting (server.endpoint) at. */
    public String getEndpoint() {
        return "tcp://" + listener.getInetAddress().getHostAddress() + ":" + listener.getLocalPort();
    }

    /** The file server's address, to point the client's setting (files.server.url) at. */
    public String getFilesUrl() {
        return "http://" + files.getAddress().getAddress().getHostAddress() + ":" + files.getAddress().getPort() + "/files/";
    }

    public synchronized Issued issueCode(String phone) {
        String hash = Long.toHexString(random.nextLong());
        String code = String.format("%05d", random.nextInt(100000));
        signIns.put(hash, new String[]{phone, code});
        return new Issued(hash, code);
    }

    /** The code last sent to the phone number (what its owner reads in the text message), or null. */
    public synchronized String codeSentTo(String phone) {
        String code = null;
        for (String[] signIn : signIns.values()) {
            if (signIn[0].equals(phone)) {
                code = signIn[1];
            }
        }
        return code;
    }

    /** What the client session reported of its device, by field name (device, model, locale, version, build, push token, time zone), or null. */
    public synchronized Map<String, String> deviceOf(long sessionId) {
        return devices.get(sessionId);
    }

    /** The state of the call (ringing, accepted or ended), or null for an unknown id. */
    public synchronized String callState(long callId) {
        Call call = calls.get(callId);
        return call == null ? null : call.state;
    }

    /** Whether the user is typing in the chat of the peer (type 1 a person, 2 a group). */
    public synchronized boolean isTyping(int userId, int peerType, int peerId) {
        for (User user : users.values()) {
            if (user.id == userId) {
                return user.typingIn.contains(peerType + ":" + peerId);
            }
        }
        return false;
    }

    /** Stops listening (once this returns, a connect is refused) and drops the connected clients. */
    @Override
    public void close() throws IOException {
        files.stop(0);
        listener.close();
        try {
            // An accept under way keeps the port listening until it returns.
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            for (Socket client : clients) {
                client.close();
            }
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket client = listener.accept();
                synchronized (this) {
                    if (listener.isClosed()) {
                        client.close();
                        continue;
                    }
                    clients.add(client);
                }
                Thread serve = new Thread(() -> serve(client), "server-client");
                serve.setDaemon(true);
                serve.start();
            }
        } catch (IOException closed) {
            // The server was closed.
        }
    }

    private void serve(Socket client) {
        Link link = new Link();
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = link.out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                CodedInputReader reader = new CodedInputReader(data, data.length);
                if (reader.readByte() != (byte) 0xe3) {
                    throw new IOException("Unexpected packet");
                }
                DataMessage request = new DataMessage(reader);
                write(out, new DataMessage(request.token, answer(request.data, link)).toByteArray());
            }
        } catch (IOException dropped) {
            synchronized (this) {
                if (link.user != null) {
                    link.user.links.remove(link);
                }
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the packet (UpdateMessage or DataMessage) on the connection's stream, one packet at a time. */
    private static void write(DataOutputStream out, byte[] packet) throws IOException {
        synchronized (out) {
            out.writeInt(packet.length);
            out.write(packet);
            out.flush();
        }
    }

    /** The answer frame to a request frame from the connection. */
    private byte[] answer(byte[] frame, Link link) {
        Message request;
        int type;
        UnknownFieldMap<Object> body;
        try {
            AnimatorRes fields = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(frame, frame.length)));
            type = fields.readInt(1);
            byte[] data = fields.readBytes(2);
            // No decoder reads the ids of the call, typing and user requests (2700-2706): their fields are read as they are.
            request = type >= 2700 && type <= 2706 ? null : PacketDecoder.decodePacket(type, data);
            body = request != null ? request.unknownFields : ReaderAdapter.adapt(new CodedInputReader(data, data.length));
        } catch (Exception e) {
            return error("METHOD_NOT_SUPPORTED", 404, "Unknown request");
        }
        AnimatorRes fields = new AnimatorRes(body != null ? body : new UnknownFieldMap<>());
        try {
            synchronized (this) {
                if (request instanceof Message190) {
                    return startSignIn(fields.readString(1));
                } else if (request instanceof Message189) {
                    return validateCode(fields, link);
                } else if (request instanceof Message27) {
                    return importContacts(fields, signedIn(link));
                } else if (request instanceof Message191) {
                    return reportDevice(fields);
                } else if (request instanceof Message193) {
                    return updateProfile(fields, signedIn(link));
                } else if (request instanceof Message194) {
                    return fileUrls(body);
                } else if (request instanceof Message138) {
                    return commitUpload(fields);
                } else if (request instanceof Message91 || request instanceof Message89) {
                    return changeContacts(fields, signedIn(link), request instanceof Message91);
                } else if (type == 2700) {
                    return placeCall(AvatarRequest.fromId(fields.readLong(1)), signedIn(link));
                } else if (type == 2701) {
                    return doCall(call(fields.readLong(1)));
                } else if (type == 2702 || type == 2703) {
                    return answerCall(call(fields.readLong(1)), signedIn(link), type == 2702);
                } else if (type == 2704 || type == 2705) {
                    return typing(fields, signedIn(link), type == 2704);
                } else if (type == 2706) {
                    User user = user(fields.readInt(1));
                    return reply(new UserRef().getTypeId(), new UserRef(user.id, user.accessHash, user.name()).toByteArray());
                }
            }
        } catch (Refused refused) {
            return error(refused.code, refused.status, refused.getMessage());
        } catch (IOException | RuntimeException e) {
            return error("BAD_REQUEST", 400, String.valueOf(e));
        }
        return error("METHOD_NOT_SUPPORTED", 404, "Unknown request " + type);
    }

    private static User signedIn(Link link) throws Refused {
        if (link.user == null) {
            throw new Refused("USER_NOT_AUTHORIZED", 401, "Sign in first");
        }
        return link.user;
    }

    /** The user of the id; an unknown id is refused. */
    private User user(int id) throws Refused {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        throw new Refused("USER_ID_INVALID", 400, "No user " + id);
    }

    /** The call of the id; an unknown id is refused. */
    private Call call(long id) throws Refused {
        Call call = calls.get(id);
        if (call == null) {
            throw new Refused("CALL_ID_INVALID", 400, "No call " + id);
        }
        return call;
    }

    /** RPC 2700 (ConnectRequestBody): a new call from the caller to the target, a person that is a user; it rings. */
    private byte[] placeCall(AvatarRequest target, User caller) throws Refused, IOException {
        if (target.type != 1) {
            throw new Refused("USER_ID_INVALID", 400, "No user " + target.id);
        }
        Call call = new Call(calls.size() + 1, caller, user(target.id));
        calls.put(call.id, call);
        return doCall(call);
    }

    /** The call's id and the name of its bus (DoCall), which both sides join at the call bus relay. */
    private static byte[] doCall(Call call) throws IOException {
        DoCall answer = new DoCall();
        answer.callId = call.id;
        answer.peer = "call-" + call.id;
        return reply(answer.getTypeId(), answer.toByteArray());
    }

    /** RPC 2702 / 2703: the callee takes or refuses the call; a call that ended or is not the sender's is refused. */
    private byte[] answerCall(Call call, User sender, boolean accept) throws Refused {
        if (call.callee != sender || call.state.equals("ended")) {
            throw new Refused("CALL_ID_INVALID", 400, "No call " + call.id + " to answer");
        }
        call.state = accept ? "accepted" : "ended";
        if (accept) {
            CallBusRelay.accept("call-" + call.id);
        }
        return done();
    }

    /**
     * RPC 2704 / 2705: the user's typing in the chat (1 peer type, 2 peer id, 4 typing type) starts or stops. Each
     * start in a private chat is pushed to the other user's connections: an UpdateMessage (version 1) whose frame is
     * the typing update 2708 (1 peer type, 2 peer id: the typing user, 3 the typing user, 4 the typing type).
     */
    private byte[] typing(AnimatorRes fields, User user, boolean start) throws IOException {
        String chat = fields.readInt(1) + ":" + fields.readInt(2);
        if (start) {
            user.typingIn.add(chat);
            FieldWriter update = new FieldWriter();
            update.writeInt32(1, Peer.PRIVATE);
            update.writeInt32(2, user.id);
            update.writeInt32(3, user.id);
            update.writeInt32(4, fields.readInt(4));
            byte[] packet = new UpdateMessage(1, reply(2708, update.toByteArray())).toByteArray();
            for (User other : users.values()) {
                for (Link link : other.links) {
                    try {
                        if (fields.readInt(1) == Peer.PRIVATE && other.id == fields.readInt(2)) {
                            write(link.out, packet);
                        }
                    } catch (IOException dropped) {
                        // Its reader drops the connection.
                    }
                }
            }
        } else {
            user.typingIn.remove(chat);
        }
        return done();
    }

    /** RPC 190 (StartSignIn): issues a code for the phone number; the answer (6) holds the transaction and the CODE method. */
    private byte[] startSignIn(String phone) {
        FieldWriter body = new FieldWriter();
        body.writeString(1, issueCode(phone).transactionHash);
        body.writeInt32(2, LoginMethod.CODE.value);
        return reply(new ReplyType6().getTypeId(), body.toByteArray());
    }

    /** RPC 189: the code of an issued sign-in signs its phone's user in on this connection (made at its first sign-in). */
    private byte[] validateCode(AnimatorRes fields, Link link) throws Refused {
        String[] signIn = signIns.get(fields.readString(1));
        if (signIn == null || !signIn[1].equals(fields.readString(2))) {
            throw new Refused("PHONE_CODE_INVALID", 400, "Invalid code");
        }
        signIns.remove(fields.readString(1));
        User user = users.get(signIn[0]);
        if (user == null) {
            user = new User(users.size() + 1, signIn[0], random.nextLong());
            users.put(signIn[0], user);
        }
        if (link.user != null) {
            link.user.links.remove(link);
        }
        link.user = user;
        user.links.add(link);
        FieldWriter account = new FieldWriter();
        account.writeInt32(1, user.id);
        account.writeString(2, signIn[0]);
        FieldWriter body = new FieldWriter();
        body.writeBytes(2, account.toByteArray());
        body.writeBytes(3, new byte[0]);
        return reply(new AuthResponse().getTypeId(), body.toByteArray());
    }

    /**
     * RPC 27: the users among the phone numbers (1) and email addresses (2) sent, that is those who
     * signed in with one of them, join the importer's contacts; the answer (28) holds them.
     */
    private byte[] importContacts(AnimatorRes fields, User importer) throws IOException {
        ImportContactsResponse response = new ImportContactsResponse();
        List<PhoneImportEntry> phones = fields.readMessages(1, ImportContactsRequest.blank(fields.getRepeatedCount(1), PhoneImportEntry::new));
        List<EmailImportEntry> emails = fields.readMessages(2, ImportContactsRequest.blank(fields.getRepeatedCount(2), EmailImportEntry::new));
        for (User user : users.values()) {
            boolean found = false;
            for (PhoneImportEntry phone : phones) {
                found |= user.account.replaceAll("[^0-9]", "").equals(Long.toString(phone.phone));
            }
            for (EmailImportEntry email : emails) {
                found |= user.account.equalsIgnoreCase(email.email);
            }
            if (found && user != importer) {
                importer.contacts.add(user.id);
                response.users.add(new Contact3(user.id, user.accessHash, user.name()));
            }
        }
        response.seq = ++importer.seq;
        return reply(response.getTypeId(), response.toByteArray());
    }

    /**
     * RPC 91 adds the user (1) to the signed-in user's contacts, RPC 89 removes it; the answer (90)
     * holds the contact list's new seq. An unknown user, or the removal of one who is no contact, is refused.
     */
    private byte[] changeContacts(AnimatorRes fields, User owner, boolean add) throws Refused {
        int userId = fields.readInt(1);
        boolean known = false;
        for (User user : users.values()) {
            known |= user.id == userId && user != owner;
        }
        if (!known) {
            throw new Refused("USER_ID_INVALID", 400, "No user " + userId);
        }
        if (add) {
            owner.contacts.add(userId);
        } else if (!owner.contacts.remove(userId)) {
            throw new Refused("CONTACT_NOT_FOUND", 400, "User " + userId + " is no contact");
        }
        UpdateResponse response = new UpdateResponse();
        response.seq = ++owner.seq;
        return reply(response.getTypeId(), response.toByteArray());
    }

    /** RPC 191: keeps what the client session reports of its device; answers true. */
    private byte[] reportDevice(AnimatorRes fields) {
        String[] names = {"device", "model", "locale", "version", "build", "push token", "time zone"};
        Map<String, String> device = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            device.put(names[i], fields.readString(i + 2));
        }
        devices.put(fields.readLong(1), device);
        return done();
    }

    /** RPC 193: sets the signed-in user's names and gender; a first name that is empty is refused. */
    private byte[] updateProfile(AnimatorRes fields, User user) throws Refused {
        String firstName = fields.readString(1);
        if (firstName == null || firstName.trim().isEmpty()) {
            throw new Refused("NAME_INVALID", 400, "The first name is empty");
        }
        user.firstName = firstName.trim();
        user.lastName = fields.readString(2) == null ? null : fields.readString(2).trim();
        user.gender = Gender.values()[fields.readInt(3)];
        return done();
    }

    /** RPC 194: the download address of each file id (1) that the server holds; an unknown one refuses the whole request. */
    private byte[] fileUrls(UnknownFieldMap<Object> fields) throws Refused, IOException {
        FileUrlsResponse response = new FileUrlsResponse();
        Object ids = fields.get(1);
        for (Object id : ids == null ? List.of() : ids instanceof List ? (List<?>) ids : List.of(ids)) {
            if (!stored.containsKey((Long) id)) {
                throw new Refused("FILE_ID_INVALID", 400, "No file " + id);
            }
            response.urls.add(new FileUrlEntry((Long) id, getFilesUrl() + "download/" + id));
        }
        return reply(response.getTypeId(), response.toByteArray());
    }

    /** RPC 138: joins the parts PUT for the upload (1: its id) into the stored file of that id. */
    private byte[] commitUpload(AnimatorRes fields) throws Refused, IOException {
        long id = fields.readMessage(1, new MessageSource2()).id;
        TreeMap<Integer, byte[]> parts = uploads.remove(id);
        if (parts == null || parts.lastKey() != parts.size() - 1) {
            throw new Refused("FILE_PARTS_MISSING", 400, "Parts missing of upload " + id);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            file.write(part);
        }
        stored.put(id, file.toByteArray());
        return done();
    }

    /** The file server: PUT upload/<id>/<index> keeps a part; GET download/<id> with a Range gives those bytes. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/files/".length()).split("/");
        byte[] answer = new byte[0];
        int status = 404;
        try {
            if (exchange.getRequestMethod().equals("PUT") && path.length == 3 && path[0].equals("upload")) {
                byte[] part = exchange.getRequestBody().readAllBytes();
                synchronized (this) {
                    uploads.computeIfAbsent(Long.parseLong(path[1]), id -> new TreeMap<>()).put(Integer.parseInt(path[2]), part);
                }
                status = 200;
            } else if (exchange.getRequestMethod().equals("GET") && path.length == 2 && path[0].equals("download")) {
                byte[] file;
                synchronized (this) {
                    file = stored.get(Long.parseLong(path[1]));
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (file != null && range == null) {
                    answer = file;
                    status = 200;
                } else if (file != null) {
                    String[] bounds = range.substring("bytes=".length()).split("-");
                    int from = Integer.parseInt(bounds[0]);
                    int to = bounds.length < 2 ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(bounds[1]));
                    answer = Arrays.copyOfRange(file, Math.min(from, file.length), Math.max(from, to + 1));
                    status = from < file.length ? 206 : 416;
                }
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The answer true (BoolResponse), of a request that was carried out. */
    private static byte[] done() {
        FieldWriter body = new FieldWriter();
        body.writeBool(1, true);
        return reply(209, body.toByteArray());
    }

    private static byte[] reply(int type, byte[] body) {
        FieldWriter reply = new FieldWriter();
        reply.writeInt32(1, type);
        reply.writeBytes(2, body);
        return reply.toByteArray();
    }

    private static byte[] error(String code, int status, String text) {
        FieldWriter reply = new FieldWriter();
        reply.writeString(3, code);
        reply.writeInt32(4, status);
        reply.writeString(5, text);
        return reply.toByteArray();
    }
}
