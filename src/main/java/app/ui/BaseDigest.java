package app.ui;

/**
 * The hash provider of HashUtil: SHA-256 hashers. It keeps no state, so reset has nothing to clear.
 */
public class BaseDigest extends AbstractHashProvider {
    @Override
    public void reset() {
    }
}
