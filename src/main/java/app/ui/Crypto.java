package app.ui;

/** The transfer cipher. */
public interface Crypto {
}
