/*
 * Declares an emptiness check and an id-tagged chunk write reporting success.
 */
package app.ui;

public interface ChunkSink {
    boolean isEmpty();

    boolean write(int id, byte[] chunk, int roundedLen);
}
