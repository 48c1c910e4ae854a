package app.ui;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the messaging server, which no registry serves: a small replacement that listens on
 * this machine's loopback address (127.0.0.1) and speaks the client's transport with the project's own packet and
 * message classes: each frame a 4-byte length and a DataMessage whose token is the request id and
 * whose data is the message frame (1 type id, 2 body). It answers the sign-in check (RPC 189,
 * ValidateCode) from the codes it issued, kept in memory; any other request, or a refused one, gets
 * the error frame (3 code, 4 status, 5 text) that RequestHandler hands to the caller's error path.
 * Sign-in is a plain stand-in: a code is issued by issueCode (where the real server would text it).
 */
public final class MessagingServer implements Closeable {
    private final ServerSocket listener;
    private final ArrayList<Socket> clients = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** Issued sign-ins by transaction: the phone number and its code. */
    private final HashMap<String, String[]> signIns = new HashMap<>();
    /** The users by phone number. */
    private final HashMap<String, Integer> users = new HashMap<>();

    /** A sign-in that the server started for a phone number: its transaction and the code sent to the phone. */
    public static final class Issued {
        public final String transactionHash;
        public final String code;

        Issued(String transactionHash, String code) {
            this.transactionHash = transactionHash;
            this.code = code;
        }
    }

    /** Listens on this machine's loopback address at the port (0: any free one, see getEndpoint). */
    public MessagingServer(int port) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The endpoint to point the client's setting (server.endpoint) at. */
    public String getEndpoint() {
        return "tcp://" + listener.getInetAddress().getHostAddress() + ":" + listener.getLocalPort();
    }

    public synchronized Issued issueCode(String phone) {
        String hash = Long.toHexString(random.nextLong());
        String code = String.format("%05d", random.nextInt(100000));
        signIns.put(hash, new String[]{phone, code});
        return new Issued(hash, code);
    }

    @Override
    public synchronized void close() throws IOException {
        listener.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket client = listener.accept();
                synchronized (this) {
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
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                CodedInputReader reader = new CodedInputReader(data, data.length);
                if (reader.readByte() != (byte) 0xe3) {
                    throw new IOException("Unexpected packet");
                }
                DataMessage request = new DataMessage(reader);
                byte[] answer = new DataMessage(request.token, answer(request.data)).toByteArray();
                out.writeInt(answer.length);
                out.write(answer);
                out.flush();
            }
        } catch (IOException dropped) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The answer frame to a request frame. */
    private byte[] answer(byte[] frame) {
        Message request;
        try {
            AnimatorRes fields = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(frame, frame.length)));
            request = PacketDecoder.decodePacket(fields.readInt(1), fields.readBytes(2));
        } catch (Exception e) {
            return error("METHOD_NOT_SUPPORTED", 404, "Unknown request");
        }
        if (request instanceof Message189) {
            return validateCode(new AnimatorRes(request.unknownFields));
        }
        return error("METHOD_NOT_SUPPORTED", 404, "Unknown request " + request.messageType());
    }

    /** RPC 189: the code of an issued sign-in signs its phone's user in (made at its first sign-in). */
    private synchronized byte[] validateCode(AnimatorRes fields) {
        String[] signIn = signIns.get(fields.readString(1));
        if (signIn == null || !signIn[1].equals(fields.readString(2))) {
            return error("PHONE_CODE_INVALID", 400, "Invalid code");
        }
        signIns.remove(fields.readString(1));
        Integer userId = users.get(signIn[0]);
        if (userId == null) {
            userId = users.size() + 1;
            users.put(signIn[0], userId);
        }
        FieldWriter user = new FieldWriter();
        user.writeInt32(1, userId);
        user.writeString(2, signIn[0]);
        FieldWriter body = new FieldWriter();
        body.writeBytes(2, user.toByteArray());
        body.writeBytes(3, new byte[0]);
        FieldWriter reply = new FieldWriter();
        reply.writeInt32(1, new AuthResponse().getTypeId());
        reply.writeBytes(2, body.toByteArray());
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
