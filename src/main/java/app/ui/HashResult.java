package app.ui;

/**
 * What a HashProvider's hash returns.
 */
public interface HashResult {
}
