/*
 * Declares AsyncHelper-wrapped lookups for a BlockIo and an indexed Crypto.
 */
package app.ui;

public interface ResourceProvider {
    AsyncHelper<BlockIo> getBlockIo();

    AsyncHelper<Crypto> getCrypto(int index, int count);
}
