/*
 * Contract for turning Base64 text into bytes and encoding a key string.
 */
package app.ui;

public interface Codec {
    byte[] toBytes(String base64);

    String encode(String key);
}
