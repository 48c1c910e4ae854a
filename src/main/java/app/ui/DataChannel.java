/*
 * Declares writing and reading byte arrays, plus getting and setting an offset.
 */
package app.ui;

public interface DataChannel {
    void write(byte[] data);
    long getOffset();
    void setOffset(long offset);
    byte[] read();
}
