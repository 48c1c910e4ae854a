/*
 * Gathers incoming PCM bytes into a fixed 1920-byte direct buffer and hands each full buffer to
 * sampleQueue.d. OpenEvent opens the target through sampleQueue.a once and moves state from 0 to
 * 1. PcmChunk data is accepted only in state 1. EndOfStreamEvent calls c, sets state 2 and sends
 * CloseReason.STOP to this session. Bytes that do not fill the last buffer stay in pcmBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PcmWriter extends Session {
    private ByteBuffer pcmBuffer;
    private SampleQueue sampleQueue;
    private int state = 0;

    public PcmWriter() {
        this.sampleQueue = new SampleQueue();
        this.pcmBuffer = ByteBuffer.allocateDirect(1920);
    }

    @Override
    public final void onEvent(Object msg) {
        ByteBuffer byteBuffer;
        if (msg instanceof OpenEvent) {
            String source = ((OpenEvent)msg).path;
            if (this.state == 0) {
                this.sampleQueue.a(source);
                this.state = 1;
            }
        } else if (msg instanceof PcmChunk) {
            byte[] data = ((PcmChunk)msg).bytes;
            int dataLength = ((PcmChunk)msg).length;
            if (this.state == 1) {
                // Wraps the chunk's first length bytes so they can be moved buffer to buffer.
                ByteBuffer outBuffer = ByteBuffer.allocateDirect(dataLength);
                outBuffer.put(data, 0, dataLength);
                outBuffer.rewind();
                // Lowering the limit copies only what fits. For example, with 500 bytes free and
                // 1200 incoming, 500 fill pcmBuffer, the limit is restored, and the other 700 go
                // in on the next pass.
                while (outBuffer.hasRemaining()) {
                    int originalLimit = -1;
                    if (outBuffer.remaining() > this.pcmBuffer.remaining()) {
                        originalLimit = outBuffer.limit();
                        outBuffer.limit(outBuffer.position() + this.pcmBuffer.remaining());
                    }
                    this.pcmBuffer.put(outBuffer);
                    if (this.pcmBuffer.position() == this.pcmBuffer.limit()) {
                        int limit = this.pcmBuffer.limit();
                        // The buffer is rewound for reuse only when d returns nonzero.
                        if (this.sampleQueue.d(this.pcmBuffer, limit) != 0) {
                            byteBuffer = this.pcmBuffer;
                            byteBuffer.rewind();
                        }
                    }
                    if (originalLimit != -1) {
                        outBuffer.limit(originalLimit);
                    }
                }
            }
        } else if (msg instanceof EndOfStreamEvent && this.state == 1) {
            this.sampleQueue.c();
            this.state = 2;
            // Sent after state 2, so chunks that arrive later are ignored.
            self().send(CloseReason.STOP, null);
        }
    }

    public static final class OpenEvent {
        String path;

        public OpenEvent(String p) {
            path = p;
        }
    }

    public static final class PcmChunk {
        byte[] bytes;
        int length;

        public PcmChunk(byte[] b, int l) {
            bytes = b;
            length = l;
        }
    }

    public static final class EndOfStreamEvent {
    }
}
