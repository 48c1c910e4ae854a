package app.ui;

/** The transfer cipher (smallest version: the protocol issue completes it). */
public interface Crypto {
}
