package app.ui;

/**
 * Hands out a BlockIo and a Crypto, each wrapped in AsyncHelper.
 */
public interface ResourceProvider {
    AsyncHelper<BlockIo> getBlockIo();

    AsyncHelper<AppResources2.Crypto> getCrypto(int index, int count);
}
