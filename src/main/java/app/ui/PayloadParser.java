package app.ui;

import java.io.IOException;

/**
 * Reads a message content handed on as bytes (ByteEncoder.encode). The bytes carry no content type and the
 * protocol's content codec is not in the build, so no content can be told from them: parse fails, and the share
 * screen reports the failure.
 */
final class PayloadParser {
    private PayloadParser() {
    }

    static ByteEncoder parse(byte[] data) throws IOException {
        throw new IOException("no content codec for a shared message of " + data.length + " bytes");
    }
}
