/*
 * Static entry points that forward encode and toBytes to one shared DefaultCodec, which is created
 * when the class loads.
 */
package app.ui;

public final class CodecFacade {
    private static final Codec codec = new DefaultCodec();

    public static String encode(String key) {
        return codec.encode(key);
    }

    public static byte[] toBytes(String base64) {
        return codec.toBytes(base64);
    }
}
