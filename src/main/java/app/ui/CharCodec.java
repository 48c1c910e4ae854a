package app.ui;

/** Another name of the hidden string helper {@link CharArrayDecoder}: it decodes nothing. */
public final class CharCodec extends CharArrayDecoder {
}
