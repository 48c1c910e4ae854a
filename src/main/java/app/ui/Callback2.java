/*
 * A callback that receives two byte arrays and a long in a single call.
 */
package app.ui;

public interface Callback2 {
    void handle(byte[] first, byte[] second, long value);
}
