/*
 * Bridges a peer call session and the app. Outgoing call signals are encoded as messages and
 * written to a link with sendBytes. Incoming bytes are decoded and turned into events, which are
 * dispatched to the peer session registered in start(). The session reaches this actor through
 * relay, which posts each call to the connection dispatcher as a task that, when run, invokes the
 * matching CallListener method here. Link state is kept in started and connectionId, both set by
 * the first AdvertiseMaster. Media frames and packets go straight to the delegate.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

public final class CallBusActor extends BaseActor implements CallListener {
    
    /**
     * Actor message that makes handle() call deliver() with this address and sequence.
     */
    public static final class Delivery {
        String address;
        long sequence;

        public Delivery(String address, long sequence) {
            this.address = address;
            this.sequence = sequence;
        }
    }
    
    private static final String TAG = "CallBusActor";
    
    /**
     * Actor message that makes handle() start the connect request with this token.
     */
    public static final class Connect {
        String token;

        public Connect(String token) {
            this.token = token;
        }
    }
    
    /**
     * Forwarded by handle() to the peer session as a ProtocolSession.Pause carrying the same
     * value.
     */
    public static final class Paused {
        boolean value;

        public Paused(boolean value) {
            this.value = value;
        }
    }
    
    /**
     * Forwarded by handle() to the peer session as a ProtocolSession.Enable carrying the same
     * value.
     */
    public static final class Enabled {
        boolean value;

        public Enabled(boolean value) {
            this.value = value;
        }
    }
    
    /**
     * Carries no data; handle() turns it into a ProtocolSession.Restart for the peer session.
     */
    public static final class Ping {}
    
    /**
     * Make sure onReady and onActive each reach the delegate at most once.
     */
    private boolean readySent = false;
    private boolean activeSent = false;
    /**
     * Set by the first AdvertiseMaster received and never cleared in this class. Until it is set,
     * sendAck and sendReject call fail(1) instead of sending.
     */
    private boolean started;
    /**
     * Link that sent the first AdvertiseMaster. sendAck and sendReject write to this link whatever
     * connection id they are given.
     */
    private long connectionId;
    /**
     * Handle of the session registered in start(). stop() dispatches STOPPED to it and then clears
     * it, so the handle() branches that use it need start() to have run and stop() not yet.
     */
    private PeerWrapper peer;


    /**
     * Its encrypted flag goes into the PeerSettings this side sends, and ProtocolFactory passes it
     * to each new ProtocolSession.
     */
    final ClientConfig config;
    private final ConnectionDelegate delegate;
    /**
     * Built around this actor, so calls from the session come back to this class's CallListener
     * methods after a trip through the dispatcher.
     */
    final CallListener relay;
    public CallBusActor(ConnectionDelegate delegate, ClientConfig config, ActorContext context) {
        super(context);
        this.config = config;
        this.delegate = delegate;
        relay = new RelayListener(this);
    }
    
    @Override
    public final void start() {
        super.start();
        // Registers a factory under basePath plus "/peer". ProtocolFactory builds each session
        // with relay, so the session's callbacks go through the dispatcher.
        peer = new PeerWrapper(context.connection.registry.register(
                new ResourceRef.AttrRes(null, new ProtocolFactory(this), null),
                basePath + "/peer"));
    }
    
    /**
     * Each method wraps its arguments in a Runnable and hands it to the owner's connection
     * dispatcher. As SendTask and ReplyTask show, the task calls the same-named method of target
     * when it runs. owner is always the enclosing actor, whatever target is.
     */
    public final class RelayListener implements CallListener {
        final CallListener target;
        private CallBusActor owner = CallBusActor.this;

        public RelayListener(CallListener target) {
            this.target = target;
        }

        @Override
        public void sendRequest(long connectionId, long sessionId, String sdp) {
            owner.context.connection.dispatcher.dispatch(new SendTask(this, connectionId, sessionId, sdp), null);
        }

        @Override
        public void sendText(long connectionId, long sessionId, String sdp) {
            owner.context.connection.dispatcher.dispatch(new ReplyTask(this, connectionId, sessionId, sdp), null);
        }

        @Override
        public void sendDetails(long connectionId, long sessionId, int code, String message, String trace) {
            owner.context.connection.dispatcher.dispatch(new FailureTask(this, connectionId, sessionId, code, message, trace), null);
        }

        @Override
        public void sendAck(long connectionId, long sequence) {
            owner.context.connection.dispatcher.dispatch(new CompleteTask(this, connectionId, sequence), null);
        }

        @Override
        public void sendReject(long connectionId, long sequence) {
            owner.context.connection.dispatcher.dispatch(new ProgressRunnable(this, connectionId, sequence), null);
        }

        @Override
        public void sendFlags(long connectionId, boolean video, boolean torch) {
            owner.context.connection.dispatcher.dispatch(new FlagTask(this, connectionId, video, torch), null);
        }

        @Override
        public void onStateChange(long connectionId, int state) {
            owner.context.connection.dispatcher.dispatch(new StateTask(this, connectionId, state), null);
        }

        @Override
        public void sendFrame(long connectionId, Block frame) {
            owner.context.connection.dispatcher.dispatch(new InsertTask(this, connectionId, frame), null);
        }

        @Override
        public void receiveFrame(long connectionId, Block frame) {
            owner.context.connection.dispatcher.dispatch(new RemoveTask(this, connectionId, frame), null);
        }

        @Override
        public void sendPacket(Block packet) {
            owner.context.connection.dispatcher.dispatch(new RemoveItemTask(this, packet), null);
        }

        @Override
        public void receivePacket(Block packet) {
            owner.context.connection.dispatcher.dispatch(new AddItemTask(this, packet), null);
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Re-attaches the delegate each time the actor resumes; stop() is where it is detached.
        delegate.attach(sessionId);
    }

    @Override
    public void sendRequest(long connectionId, long sessionId, String sdp) {
        // The three false flags are fixed and only config.encrypted varies. These are the same
        // settings AdvertiseSelf sends.
        Message msg = new Request(sessionId, sdp, new PeerSettings(false, false, false, config.encrypted));
        Logger.log(TAG, "Message Sent: " + msg);
        try {
            // An IOException from encoding or sending is printed and dropped, so the caller gets
            // no sign that nothing went out.
            sendBytes(connectionId, msg.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendText(long connectionId, long sessionId, String sdp) {
        Message msg = new Answer(sessionId, sdp);
        Logger.log(TAG, "Message Sent: " + msg);
        try {
            sendBytes(connectionId, msg.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDetails(long connectionId, long sessionId, int code, String message, String trace) {
        Message msg = new Details(sessionId, code, message, trace);
        Logger.log(TAG, "Message Sent: " + msg);
        try {
            sendBytes(connectionId, msg.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAck(long connectionId, long sequence) {
        // Acks are only sent once a master has been advertised; before that the actor fails with
        // code 1.
        if (!started) {
            fail(1);
        } else {
            Message msg = new Ack(connectionId, sequence);
            Logger.log(TAG, "Message Sent: " + msg);
            try {
                // The id passed in travels inside the Ack, while the bytes go to the stored link.
                // For example, with the master on link 7, sendAck(3, 10) sends Ack(3, 10) over
                // link 7.
                sendBytes(this.connectionId, msg.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendReject(long connectionId, long sequence) {
        if (!started) {
            fail(1);
        } else {
            Message msg = new Reject(connectionId, sequence);
            Logger.log(TAG, "Message Sent: " + msg);
            try {
                // Same split as sendAck: the given id goes inside the Reject, and the stored
                // master link carries it.
                sendBytes(this.connectionId, msg.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendFlags(long connectionId, boolean video, boolean torch) {
        Message msg = new Flags(video, torch);
        Logger.log(TAG, "Message Sent: " + msg);
        try {
            sendBytes(connectionId, msg.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChange(long connectionId, int state) {
        // Once active has been reported, a later ready state is ignored.
        if (state == ConnectionState.STATE_READY && !readySent && !activeSent) {
            readySent = true;
            delegate.onReady();
        }
        // A sequence of READY, ACTIVE, READY calls onReady and then onActive, once each. If ACTIVE
        // comes first, onReady is never called.
        if (state == ConnectionState.STATE_ACTIVE && !activeSent) {
            activeSent = true;
            delegate.onActive();
        }
    }

    @Override
    public void sendFrame(long connectionId, Block frame) {
        // Frames and packets skip message encoding and are handed to the delegate unchanged.
        delegate.sendFrame(connectionId, frame);
    }

    @Override
    public void receiveFrame(long connectionId, Block frame) {
        delegate.receiveFrame(connectionId, frame);
    }

    @Override
    public void sendPacket(Block packet) {
        delegate.sendPacket(packet);
    }

    @Override
    public void receivePacket(Block packet) {
        delegate.receivePacket(packet);
    }


    @Override
    public void onClosed(long reason) {
        // Uses the same DisconnectEvent as a received Disconnect message, with the close reason in
        // the slot that branch fills with a session id.
        peer.ref.dispatch(new DisconnectEvent(reason), null);
    }

    @Override
    public void onBytesReceived(Integer id, Long linkId, byte[] bytes) {
        // Bytes with no id or no link id are dropped before any decoding.
        if (id == null || linkId == null) {
            return;
        }
        Message msg;
        try {
            // Envelope: field 1 holds the message type, field 2 its encoded body.
            var reader = new CodedInputReader(bytes, bytes.length);
            var mmap = ReaderAdapter.adapt(reader);
            var values = new AnimatorRes(mmap);
            int tag = NumberUtil.toIntExact(values.readVarint(1));
            byte[] data = values.readBytes(2);
            // The tag picks the body type. Each branch reads the body's fields from a fresh reader
            // over the field-2 bytes.
            msg = switch (tag) {
                case 3 -> {
                    Message decoder = new Details();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 4 -> {
                    Message decoder = new Request();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 5 -> {
                    Message decoder = new Answer();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 6 -> {
                    Message decoder = new Reset();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 8 -> {
                    Message decoder = new Response();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 20 -> {
                    Message decoder = new Disconnect();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 21 -> {
                    Message decoder = new AdvertiseSelf();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 22 -> {
                    Message decoder = new EnableConnection();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 24 -> {
                    Message decoder = new Ack();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 25 -> {
                    Message decoder = new Reject();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 26 -> {
                    Message decoder = new AdvertiseMaster();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                case 28 -> {
                    Message decoder = new Flags();
                    decoder.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length))));
                    yield (Message) decoder;
                }
                // An unrecognised tag is kept as an UnknownMessage holding the raw body, rather
                // than failing the read.
                default -> new UnknownMessage(tag, data);
            };
        } catch (IOException e) {
            // A malformed envelope or body drops the whole message after printing the trace;
            // nothing is logged as received or dispatched.
            e.printStackTrace();
            return;
        }
        Logger.log(TAG, "Message Received: " + msg);
        // Ack, Reject and AdvertiseSelf are decoded above but have no branch of their own here, so
        // they are only logged.
        if (msg instanceof Answer) {
            var message = (Answer) msg;
            peer.ref.dispatch(new CloseEvent(linkId, message.sessionId, message.sdp), null);
        } else if (msg instanceof Request) {
            var message = (Request) msg;
            // The sender's settings are dispatched ahead of its offer, both under the link id the
            // bytes came from.
            peer.ref.dispatch(new ConfigEvent(linkId, new ClientConfig(message.settings)), null);
            peer.ref.dispatch(new ErrorEvent(linkId, message.sessionId, message.sdp), null);
        } else if (msg instanceof Details) {
            var message = (Details) msg;
            peer.ref.dispatch(new StatusEvent(linkId, message.sessionId, message.code, message.message, message.detail), null);
        } else if (msg instanceof Response) {
            var message = (Response) msg;
            // Unlike the Request branch, both events here are keyed by the message's sessionId,
            // not by linkId.
            peer.ref.dispatch(new ConfigEvent(message.sessionId, new ClientConfig(message.settings)), null);
            peer.ref.dispatch(new MessageEvent(message.sessionId, message.peerId), null);
        } else if (msg instanceof Disconnect) {
            var message = (Disconnect) msg;
            peer.ref.dispatch(new DisconnectEvent(message.sessionId), null);
        } else if (msg instanceof EnableConnection) {
            EnableConnection message = (EnableConnection) msg;

            // Restart is dispatched before StartEvent, so the session gets the restart ahead of
            // the new start.
            peer.ref.dispatch(new ProtocolSession.Restart(), null);
            peer.ref.dispatch(new StartEvent(message.sessionId), null);
        } else if (msg instanceof Reset) {
            Reset message = (Reset) msg;
            peer.ref.dispatch(new ResetEvent(message.sessionId, message.peerId), null);
        } else if (msg instanceof AdvertiseMaster) {
            var m = (AdvertiseMaster) msg;
            // Only the first AdvertiseMaster counts. Later ones, from any link, are dropped before
            // anything is sent.
            if (started) {
                return;
            }
            started = true;
            connectionId = linkId;

            setState(1);
            // Replies on the master's link with this side's settings, the same ones sendRequest
            // uses.
            Message out = new AdvertiseSelf(new PeerSettings(false, false, false, config.encrypted));
            Logger.log(TAG, "Message Sent: " + out);
            try {
                sendBytes(connectionId, out.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The peers list is copied into a new ArrayList, so later changes to the message's
            // list do not reach the event.
            peer.ref.dispatch(new PeersEvent(new ArrayList<>(m.peers)), null);
        } else if (msg instanceof Flags) {
            var m = (Flags) msg;
            var flag = m.flag;
            // Missing flags default to true. For example, flag null and secondFlag false give
            // FlagEvent(linkId, true, false).
            if (flag == null) {
                flag = true;
            }
            var flag2 = m.secondFlag;
            if (flag2 == null) {
                flag2 = true;
            }

            peer.ref.dispatch(new FlagEvent(linkId, flag, flag2), null);
        }
    }

    @Override
    public void stop() {
        super.stop();
        // peer is cleared after STOPPED is dispatched, so a second stop() skips the dispatch but
        // still detaches the delegate.
        if (peer != null) {
            peer.ref.dispatch(CloseReason.STOPPED, null);
            peer = null;
        }
        delegate.detach();
    }
    @Override
    public void handle(Object message) {
        if (message instanceof Connect) {
            final var m = (Connect) message;
            // connecting is set before the request starts. ConnectSuccess gets the token again,
            // and ConnectFailure takes the error path.
            connecting = true;
            var request = new ConnectRequest(m.token, 18000L);
            new AsyncHelper<>(new ConnectCall(this, request)).onSuccess(new ConnectSuccess(this, m.token)).onError(new ConnectFailure(this));
        } else if (message instanceof Delivery) {
            Delivery m = (Delivery) message;
            String address = m.address;
            long sequence = m.sequence;
            deliver(address, sequence);
        } else if (message instanceof Paused) {
            var m = (Paused) message;
            peer.ref.dispatch(new ProtocolSession.Pause(m.value), null);
        } else if (message instanceof Enabled) {
            var m = (Enabled) message;
            peer.ref.dispatch(new ProtocolSession.Enable(m.value), null);
        } else if (message instanceof Ping) {
            peer.ref.dispatch(new ProtocolSession.Restart(), null);
        } else {
            // Messages of any other type go to the base actor.
            super.handle(message);
        }
    }
}
