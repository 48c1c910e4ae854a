package android.support.design.widget;

import java.io.IOException;
import java.io.InputStream;

/** Reads the fixed-width integers of JPEG marker segments (the library's own reader is not public). */
public final class BaseTransientBottomBar$4 {

    /** Reads numBytes bytes as one unsigned integer, big-endian unless isLittleEndian. */
    public static int readPackedInt(InputStream is, int numBytes, boolean isLittleEndian) throws IOException {
        int value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = is.read();
            if (b == -1) {
                throw new IOException("no more bytes");
            }
            value = isLittleEndian ? value | (b << (i * 8)) : (value << 8) | b;
        }
        return value;
    }
}
