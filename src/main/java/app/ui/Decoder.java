package app.ui;

import java.io.IOException;

/**
 * Builds the message of a numeric type id from its bytes.
 */
public abstract class Decoder {
    public abstract Object decode(int type, byte[] body) throws IOException;
}
