package app.ui;

/** Another name of the hidden block helper {@link ArrayDecoder}: it decodes nothing. */
public final class CharBlockCodec extends ArrayDecoder {
}
