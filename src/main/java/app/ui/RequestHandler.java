package app.ui;

import app.Transport;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles the RPC requests of a connection: an actor that sends each request over a TCP socket to a
 * server that its pool picks, and hands the answer with the same request id to the request's
 * callback. Each frame on the socket is a 4-byte length and a DataMessage packet: its token the
 * request id, its data the message frame (field 1 the type id, field 2 the body, as Message.toBytes
 * writes it); an error answer has field 3 its code, 4 its status and 5 its text instead. An
 * UpdateMessage packet instead is a push of the server, which no request asked for.
 */
public final class RequestHandler extends Session {
    private static final AtomicInteger sessions = new AtomicInteger();
    private final ServerPool pool;
    private final byte[] buffer;
    private int timeout;
    private final int retries, maxSize;
    private final HashMap<Long, RequestMessage> pending = new HashMap<>();
    private Socket socket;
    private DataOutputStream out;
    /** Takes the frame (1 type id, 2 body) of each UpdateMessage that the server pushes; set by the owning session. */
    public volatile java.util.function.Consumer<byte[]> updates;

    private RequestHandler(ServerPool pool, byte[] buffer, int timeout, int retries, int maxSize) {
        this.pool = pool;
        this.buffer = buffer;
        this.timeout = timeout;
        this.retries = retries;
        this.maxSize = maxSize;
    }

    /**
     * A new request session; it connects at its first request. A failed connect tries the pool's
     * next server, up to retries more times; at most maxSize requests wait for their answers. Its
     * connects and writes block, so it runs on the threads of its own dispatcher ("requests").
     */
    public static Session create(ServerPool pool, DataChannel transport, Listener listener, boolean connected,
                                 byte[] buffer, int timeout, int retries, int maxSize) {
        RequestHandler handler = new RequestHandler(pool, buffer, timeout, retries, maxSize);
        handler.sink = ComponentRegistry.getInstance().register(
                new ResourceRef.AttrRes("requests", () -> handler, null), "requests/" + sessions.incrementAndGet());
        return handler;
    }

    @Override
    public void onEvent(Object message) {
        if (message instanceof RequestMessage) {
            send((RequestMessage) message);
        } else if (message instanceof AnswerMessage) {
            AnswerMessage answer = (AnswerMessage) message;
            RequestMessage request = pending.remove(answer.id);
            if (request != null) {
                request.answer(answer.frame);
            }
        } else if (message instanceof DroppedMessage) {
            DroppedMessage dropped = (DroppedMessage) message;
            try {
                dropped.socket.close();
            } catch (IOException ignored) {
            }
            if (dropped.socket == socket) {
                socket = null;
                for (RequestMessage request : pending.values()) {
                    request.fail(error("CONNECTION_LOST", dropped.error));
                }
                pending.clear();
            }
        } else if (message instanceof CancelByIdMessage) {
            pending.remove(((CancelByIdMessage) message).id);
        } else if (message instanceof RetryMessage) {
            timeout = ((RetryMessage) message).timeout;
        } else if (message instanceof ShutdownMessage && socket != null) {
            try {
                // The reader then reports the drop, which fails the requests still waiting.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void send(RequestMessage request) {
        if (pending.size() >= maxSize) {
            request.fail(new ServiceException("TOO_MANY_REQUESTS", 429, "too many requests waiting", true, null));
            return;
        }
        try {
            byte[] packet = new DataMessage(request.id, frame(request.request)).toByteArray();
            if (socket == null) {
                connect();
            }
            out.writeInt(packet.length);
            out.write(packet);
            out.flush();
            pending.put(request.id, request);
        } catch (IOException | RuntimeException e) {
            request.fail(error("NETWORK_ERROR", e));
        }
    }

    /** The message frame of a request (a message of the codec): its type id and its body. */
    static byte[] frame(Object request) {
        int type = request instanceof RpcMessage ? ((RpcMessage<?>) request).getMessageType()
                : request instanceof Message ? ((Message) request).messageType() : ((ResponseBase) request).getTypeId();
        FieldWriter frame = new FieldWriter();
        frame.writeInt32(1, type);
        frame.writeBytes(2, ((Item) request).toByteArray());
        return frame.toByteArray();
    }

    private void connect() throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            Server server = pool.selectServer(false);
            Socket connection = new Socket();
            try {
                connection.connect(new InetSocketAddress(server.host, server.port), timeout);
            } catch (IOException e) {
                connection.close();
                failure = e;
                continue;
            }
            socket = connection;
            out = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
            Thread reader = new Thread(() -> read(connection), "requests-reader");
            reader.setDaemon(true);
            reader.start();
            return;
        }
        throw failure;
    }

    /** Runs on the connection's own thread: hands each answer to the actor, then the drop. */
    private void read(Socket connection) {
        // The given buffer is the creating thread's, which the other channels made on that thread share.
        byte[] buffer = new byte[this.buffer.length];
        try {
            DataInputStream in = new DataInputStream(connection.getInputStream());
            while (true) {
                int length = in.readInt();
                byte[] data = length <= buffer.length ? buffer : new byte[length];
                in.readFully(data, 0, length);
                CodedInputReader reader = new CodedInputReader(data, length);
                byte type = reader.readByte();
                if (type == 0x00) {
                    // A push of the server: its frame goes to the session that owns the connection.
                    java.util.function.Consumer<byte[]> handler = updates;
                    if (handler != null) {
                        handler.accept(new UpdateMessage(reader).data);
                    }
                    continue;
                }
                if (type != (byte) 0xe3) {
                    throw new IOException("Unexpected packet");
                }
                DataMessage answer = new DataMessage(reader);
                sink.submit(new AnswerMessage(answer.token, answer.data), null);
            }
        } catch (IOException e) {
            sink.submit(new DroppedMessage(connection, e), null);
        }
    }

    static ServiceException error(String code, Exception cause) {
        return new ServiceException(code, 0, String.valueOf(cause.getMessage()), true, null);
    }

    /** A request; its callback is a ResultHandler or a Transport.Callback. */
    public static final class RequestMessage {
        final long id;
        final Object request;
        private final Object callback;

        public RequestMessage(long id, Object request, Object callback) {
            this.id = id;
            this.request = request;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        void answer(byte[] frame) {
            Object reply;
            try {
                AnimatorRes fields = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(frame, frame.length)));
                String code = fields.readString(3);
                if (code != null) {
                    fail(new ServiceException(code, fields.readInt(4), fields.readString(5), false, frame));
                    return;
                }
                reply = MessageDecoder.decodeMessage(fields.readInt(1), fields.readBytes(2));
                // A ResultHandler takes a ResponseBase: another reply goes to its error path.
                if (!(callback instanceof Transport.Callback)) {
                    reply = (ResponseBase) reply;
                }
            } catch (IOException | RuntimeException e) {
                fail(error("BAD_ANSWER", e));
                return;
            }
            if (callback instanceof Transport.Callback) {
                ((Transport.Callback) callback).onResult(reply);
            } else {
                ((ResultHandler<ResponseBase>) callback).onSuccess((ResponseBase) reply);
            }
        }

        void fail(ServiceException error) {
            if (callback instanceof Transport.Callback) {
                ((Transport.Callback) callback).onError(error);
            } else {
                ((ResultHandler<?>) callback).onError(error);
            }
        }
    }

    public static final class CancelByIdMessage {
        final long id;

        public CancelByIdMessage(long id) {
            this.id = id;
        }
    }

    /** Sets the connect timeout, in milliseconds. */
    public static final class RetryMessage {
        final int timeout;

        public RetryMessage(int timeout) {
            this.timeout = timeout;
        }
    }

    public static final class ResumeMessage {
    }

    /** Closes the connection; the requests still waiting get the error. */
    public static final class ShutdownMessage {
        final byte reason;

        public ShutdownMessage(byte reason) {
            this.reason = reason;
        }
    }

    private static final class AnswerMessage {
        final long id;
        final byte[] frame;

        AnswerMessage(long id, byte[] frame) {
            this.id = id;
            this.frame = frame;
        }
    }

    private static final class DroppedMessage {
        final Socket socket;
        final IOException error;

        DroppedMessage(Socket socket, IOException error) {
            this.socket = socket;
            this.error = error;
        }
    }
}
